package fr.renvebex.mysynchrone.model.admin.teamplanning

import fr.renvebex.mysynchrone.model.user.User

/**
 * A team member and whether the manager picked them for the planning view.
 */
data class TeamUserSelected(
    val user: User,
    var isSelected: Boolean
)
