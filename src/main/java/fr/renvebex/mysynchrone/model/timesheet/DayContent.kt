/*
 * Pairs a date with its half-day and overtime entries, either of which may be null.
 */
package fr.renvebex.mysynchrone.model.timesheet

data class DayContent(var halfDay: HalfDay?, var overtime: Overtime?, var date: String)
