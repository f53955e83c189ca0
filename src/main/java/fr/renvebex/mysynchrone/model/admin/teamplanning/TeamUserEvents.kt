package fr.renvebex.mysynchrone.model.admin.teamplanning

import fr.renvebex.mysynchrone.model.timesheet.Event

/**
 * The events of one team member's month, with the matricule and the month id they were asked for.
 */
data class TeamUserEvents(
    val user: String,
    val monthId: Int,
    val events: List<Event>
)
