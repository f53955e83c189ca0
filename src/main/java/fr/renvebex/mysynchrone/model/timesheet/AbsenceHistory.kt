/*
 * Holds one absence record, with its dates and hours kept as strings. The time and validated1
 * fields may be null.
 */
package fr.renvebex.mysynchrone.model.timesheet

data class AbsenceHistory(
    var startDate: String,
    var endDate: String,
    var startHour: String,
    var endHour: String,
    var time: Float?,
    var type: String,
    var state: String,
    var createdAt: String,
    var validated1At: String?,
    var validated1ByName: String?,
)
