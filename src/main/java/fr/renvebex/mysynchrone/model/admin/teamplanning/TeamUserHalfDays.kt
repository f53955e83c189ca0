package fr.renvebex.mysynchrone.model.admin.teamplanning

import fr.renvebex.mysynchrone.model.timesheet.HalfDay

/**
 * The half-days of one team member's month, with the matricule and the month id they were asked for.
 */
data class TeamUserHalfDays(
    val user: String,
    val monthId: Int,
    val halfDays: List<HalfDay>
)
