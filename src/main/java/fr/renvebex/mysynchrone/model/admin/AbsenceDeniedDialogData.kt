package fr.renvebex.mysynchrone.model.admin

/**
 * What the refusal dialog shows: the manager's name, the collaborator's name and the absence.
 */
data class AbsenceDeniedDialogData(
    val userName: String,
    val managedName: String,
    val targetAbsence: AdminAbsence
)
