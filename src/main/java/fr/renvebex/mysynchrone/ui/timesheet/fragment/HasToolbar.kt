package fr.renvebex.mysynchrone.ui.timesheet.fragment

import androidx.appcompat.widget.Toolbar

/**
 * Fragment exposing a [Toolbar].
 */
interface HasToolbar {
    /**
     * Implementers must return a toolbar that already exists whenever this is read.
     */
    val toolbar: Toolbar?
}
