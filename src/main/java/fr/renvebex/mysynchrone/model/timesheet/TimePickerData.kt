/*
 * A list row that pairs an integer tribe with a RangeHours span.
 */
package fr.renvebex.mysynchrone.model.timesheet

data class TimePickerData(var tribe:Int, var rangeHours: RangeHours) : OvertimeHoursRecyclerViewItem()
