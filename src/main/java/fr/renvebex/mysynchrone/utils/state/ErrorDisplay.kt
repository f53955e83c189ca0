package fr.renvebex.mysynchrone.utils.state

/**
 * Whether an error dialog is on screen, and the error it shows.
 */
data class ErrorDisplay(var isAlertDialogInDisplay: Boolean, var errorMessage: ErrorMessage?)
