package fr.renvebex.mysynchrone.model.admin.teamplanning

import fr.renvebex.mysynchrone.model.timesheet.Day

/**
 * The days of one team member's month, with the matricule and the month id they were asked for.
 */
data class TeamUserDays(
    val user: String,
    val monthId: Int,
    val days: List<Day>
)
