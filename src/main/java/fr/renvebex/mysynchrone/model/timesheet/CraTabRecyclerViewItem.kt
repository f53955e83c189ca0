/*
 * Defines the two row kinds of a timesheet list; because the class is sealed, a when over it can
 * cover both without an else branch.
 */
package fr.renvebex.mysynchrone.model.timesheet

sealed class CraTabRecyclerViewItem {
    /**
     * Only endDate is optional here, defaulting to null.
     */
    data class CraTab(
            var startDate: String,
            var endDate: String? = null,
            var startHour: String,
            var endHour: String,
            var typeName: String,
            var typeColor: String,
            var remoteWorking: Boolean
    ) : CraTabRecyclerViewItem()

    data class CraTabOvertime(
            var startDate: String,
            var endDate: String,
            var days: ArrayList<OvertimeDay>,
            var typeName: String,
            var type: String,
            var constraint: Int?
    ) : CraTabRecyclerViewItem()
}
