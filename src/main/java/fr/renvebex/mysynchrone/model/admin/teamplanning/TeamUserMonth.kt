package fr.renvebex.mysynchrone.model.admin.teamplanning

import fr.renvebex.mysynchrone.model.timesheet.Month

/**
 * The month of one team member, with the matricule it was asked for.
 */
data class TeamUserMonth(
    val user: String,
    val month: Month
)
