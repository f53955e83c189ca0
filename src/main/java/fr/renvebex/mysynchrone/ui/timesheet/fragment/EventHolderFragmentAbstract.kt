package fr.renvebex.mysynchrone.ui.timesheet.fragment

import androidx.fragment.app.Fragment

/**
 * Base for the fragments of the timesheet flows that hold the event or overtime being declared.
 * Each one reaches its own activity-scoped view model, so the flow's state outlives the fragment.
 */

abstract class EventHolderFragmentAbstract : Fragment() {
}
