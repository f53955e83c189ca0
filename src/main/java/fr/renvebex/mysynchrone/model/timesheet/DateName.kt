/*
 * Holds a single name string as one row kind of the overtime-hours list.
 */
package fr.renvebex.mysynchrone.model.timesheet

data class DateName(
        var name: String
) : OvertimeHoursRecyclerViewItem()
