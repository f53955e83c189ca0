package fr.renvebex.mysynchrone.ui.timesheet.fragment

/**
 * Lets fragments handle back press
 */
interface OnBackPressed {
    /**
     * Called to let a fragment react to the back action itself.
     */
    fun onBackPressed()
}
