package fr.renvebex.mysynchrone.ui.timesheet.fragment

/**
 * Marker interface identifying a fragment that has a back button.
 */
interface HasBackButton
