package fr.renvebex.mysynchrone.model.admin

/**
 * What the validation dialog shows: the manager's name, the collaborator's name and the absence.
 */
data class AbsenceValidateDialogData(
    val userName: String,
    val managedName: String,
    val targetAbsence: AdminAbsence
)
