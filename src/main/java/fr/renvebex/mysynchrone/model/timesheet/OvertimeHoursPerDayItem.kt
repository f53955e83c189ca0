/*
 * A list row that carries a per-day time total as a Long.
 */
package fr.renvebex.mysynchrone.model.timesheet

data class OvertimeHoursPerDayItem(
    var timePerDay: Long
) : OvertimeHoursRecyclerViewItem()
