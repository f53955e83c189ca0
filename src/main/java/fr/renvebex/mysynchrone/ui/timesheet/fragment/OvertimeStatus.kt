/*
 * Enumerates three overtime states; SELECT has ordinal zero, INTERVENTION two.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

enum class OvertimeStatus {
    SELECT, AVAILABILITY, INTERVENTION
}
