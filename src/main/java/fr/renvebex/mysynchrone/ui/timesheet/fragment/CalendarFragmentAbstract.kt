package fr.renvebex.mysynchrone.ui.timesheet.fragment

/**
 * Base for calendar fragments, built on EventHolderFragmentAbstract.
 */

abstract class CalendarFragmentAbstract : EventHolderFragmentAbstract() {
}
