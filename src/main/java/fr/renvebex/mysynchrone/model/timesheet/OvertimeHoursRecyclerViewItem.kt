/*
 * A sealed base shared by the overtime list row types, including TimePickerData.
 */
package fr.renvebex.mysynchrone.model.timesheet

sealed class OvertimeHoursRecyclerViewItem
