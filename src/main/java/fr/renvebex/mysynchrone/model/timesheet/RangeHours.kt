/*
 * Pairs a begin hour with an end hour, both stored as strings.
 */
package fr.renvebex.mysynchrone.model.timesheet

data class RangeHours(var beginHour:String, var endHour:String)
