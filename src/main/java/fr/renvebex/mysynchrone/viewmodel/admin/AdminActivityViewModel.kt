/*
 * Drives an admin screen that handles three jobs: reviewing managed users' submitted absences,
 * validating or rejecting a user's monthly CRA for the current period, and preparing calendar data
 * for a month. Click handlers switch fragments by setting one display flag to true and the others
 * to false. The active user's data must be loaded through getUser or getUserCra before anything
 * that reads user.value!!.data!!. Positions chosen in lists are stored as indexes and read later
 * by the validate, deny, CRA-fetch and download calls. Repositories are referenced as objects
 * rather than constructed here, so the LiveData they expose is shared state, not owned by this
 * ViewModel.
 */
package fr.renvebex.mysynchrone.viewmodel.admin

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import fr.renvebex.mysynchrone.database.AppDatabase
import fr.renvebex.mysynchrone.model.admin.AbsenceDeniedDialogData
import fr.renvebex.mysynchrone.model.admin.AbsenceValidateDialogData
import fr.renvebex.mysynchrone.model.admin.AdminAbsence
import fr.renvebex.mysynchrone.model.admin.AdminUser
import fr.renvebex.mysynchrone.model.admin.CraManagedContainer
import fr.renvebex.mysynchrone.model.admin.CraMonthAction
import fr.renvebex.mysynchrone.model.admin.CurrentPeriod
import fr.renvebex.mysynchrone.model.admin.DownloadUrl
import fr.renvebex.mysynchrone.model.admin.ManagedContainer
import fr.renvebex.mysynchrone.model.admin.PostAction
import fr.renvebex.mysynchrone.model.repository.AdminRepository
import fr.renvebex.mysynchrone.model.repository.AuthenticationRepository
import fr.renvebex.mysynchrone.model.repository.TimesheetRepository
import fr.renvebex.mysynchrone.model.repository.UserRepository
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.model.timesheet.Month
import fr.renvebex.mysynchrone.model.timesheet.Overtime
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.ui.admin.TeamPlanningActivity
import fr.renvebex.mysynchrone.utils.getSimpleDateFormatDependingOnVersion
import fr.renvebex.mysynchrone.utils.state.ErrorDisplay
import fr.renvebex.mysynchrone.utils.state.ErrorMessage
import fr.renvebex.mysynchrone.utils.state.Resource
import org.threeten.bp.YearMonth
import java.util.Collections

class AdminActivityViewModel : ViewModel() {

    /**
     * Fragment switches observed by the activity. Each click handler sets exactly one of the first
     * four to true, while the history flag is only pulsed by displayHistoric.
     */
    val displayManagedFragment = MutableLiveData(false)
    val displayAbsenceFragment = MutableLiveData(false)
    val displayCraValidationManagedFragment = MutableLiveData(false)
    val displayCraValidationFragment = MutableLiveData(false)
    val displayCraHistoryFragment = MutableLiveData(false)


    /**
     * Starts with no dialog showing. displayAlertDialog only emits while isAlertDialogInDisplay is
     * false, so errors that arrive while a dialog is open are dropped.
     */
    private var errorDisplay =
        MutableLiveData<ErrorDisplay>(ErrorDisplay(isAlertDialogInDisplay = false, errorMessage = null))

    private val adminRepository = AdminRepository
    private var authenticationRepository = AuthenticationRepository
    private val userRepository = UserRepository
    private val timesheetRepository = TimesheetRepository

    /**
     * Its year and month are read with !! by the CRA methods and getYearMonth, so setCurrentPeriod
     * must run before any of them.
     */
    var currentPeriodData = MutableLiveData<CurrentPeriod>()

    /**
     * Replaced with a new LiveData by loadCraUserList, so observers attached to an earlier
     * instance do not see later results.
     */
    var craUsersListData: LiveData<Resource<List<User>>> = MutableLiveData()
        private set
    /**
     * Filled by getCraNameList. positionOfTheCraUser indexes it and stays -1 until a CRA row is
     * clicked.
     */
    private var listOfUserToManage = ArrayList<User>()
    private var positionOfTheCraUser: Int = -1
    /* ---------------------Dialog---------------------------*/
    val isDisplayValidationDialog = MutableLiveData(false)
    /**
     * Pulsed true and then false by the button handlers, so each click is delivered once and does
     * not replay when the dialog is observed again.
     */
    val isDisplayRejectionDialog = MutableLiveData(false)

    /* ----------------------Cra to validate--------------------------------*/
    private lateinit var monthToValidate: Month

    /* ----------------------binding---------------------*/
    var isMonthLoaded: Boolean = false
    /**
     * Set by the caller as each calendar source arrives. isCalendarReadyToBind needs all six
     * flags, including isMonthLoaded.
     */
    var isAllEventCodeLoaded: Boolean = false
    var isHalfDaysOfCurrentMonthLoaded: Boolean = false
    var isAllEventOfCurrentMonthLoaded: Boolean = false
    var isOvertimeOfCurrentMonthLoaded: Boolean = false
    var isOvertimeCodeOfCurrentMonthLoaded: Boolean = false

    /**
     * Month data filled by the caller. prepareHalfDayCustomData reads the events, half-days and
     * event codes, and sorts currentMonthEvents in place.
     */
    var currentMonthEventCodes = ArrayList<EventCode>()
    var currentMonthEvents = ArrayList<Event>()
    var currentMonthHalfDays = ArrayList<HalfDay>()
    var currentMonthOvertimeCodes = ArrayList<OvertimeCode>()
    var currentMonthOvertimes = ArrayList<Overtime>()


    /**
     * Stays an empty MutableLiveData until getUser or getUserCra assigns the active-user LiveData,
     * so user.value!! throws before that.
     */
    private var user: LiveData<Resource<User>> = MutableLiveData()
    private var adminUsers: LiveData<Resource<List<AdminUser>>> = MutableLiveData()
    /**
     * Index into adminUsers data, set by clickOnRecyclerView. getSelectedUserName and
     * getAdminAbsences read it.
     */
    private var positionOfTheUserAdmin: Int = -1

    private var adminAbsences: LiveData<Resource<List<AdminAbsence>>> = MutableLiveData()
    /**
     * Backing list for the absence screen. sortedListData is given this same instance, so the
     * removals in responseSuccess change what observers hold.
     */
    private val sortedAbsenceList = arrayListOf<AdminAbsence>()
    var sortedListData = MutableLiveData<ArrayList<AdminAbsence>>(arrayListOf())
        private set

    private var absenceValidateDialogData = MutableLiveData<AbsenceValidateDialogData>()
    private var absenceDeniedDialogData = MutableLiveData<AbsenceDeniedDialogData>()

    /**
     * Index into sortedAbsenceList of the absence picked for a dialog. At -1, responseSuccess
     * removes nothing.
     */
    private var targetAbsencePositionSorted = -1


    /* --------------------------------Timesheet------------------------------------------*/

    fun getIsValidationSuccess(): MutableLiveData<Boolean> {
        // Hands out the repository's LiveData directly. clickOnCraRecyclerView resets it to false
        // before each new CRA is shown.
        return adminRepository.isValidationSuccess
    }
    fun getIsBackSuccess(): MutableLiveData<Boolean> {
        return adminRepository.isBackSuccess
    }

    /* --------------------------------Timesheet------------------------------------------*/
    fun getUrlLoad(): MutableLiveData<Resource<DownloadUrl>> {
        return adminRepository.craUrl
    }
    fun getMonthAction(): LiveData<Resource<List<CraMonthAction>>> {
        // Reads the lateinit monthToValidate, so setRetrievedMonthToValidate must have run first
        // or Kotlin throws UninitializedPropertyAccessException.
        return adminRepository.getMonthAction(monthToValidate.id)
    }


    /* -------------------------------Last Period CRA-------------------------*/
    fun getLastPeriod(): LiveData<Resource<CurrentPeriod>> {
        return adminRepository.getLastPeriod()
    }

    fun setCurrentPeriod(currentPeriod: CurrentPeriod) {
        // Stores the period first, because loadCraUserList skips the request while
        // currentPeriodData is null.
        currentPeriodData.value = currentPeriod
        loadCraUserList()
    }


    fun getMonth(): Month {
        // Same lateinit precondition as getMonthAction.
        return monthToValidate
    }

    fun setRetrievedMonthToValidate(month: Month) {
        monthToValidate = month
        isMonthLoaded = true
    }

    fun getUser(): LiveData<Resource<User>> {
        // Points user at the active-user LiveData, then requests the admin users. loadAdminUser
        // reads user.value!!.data!!, so the active user must already hold data when this is
        // called.
        user = userRepository.mActiveUserMutableData
        loadAdminUser()
        return userRepository.mActiveUserMutableData
    }

    fun getUserCra(): LiveData<Resource<User>> {
        // Same as getUser but without the admin-user request, for the CRA flow.
        user = userRepository.mActiveUserMutableData
        return userRepository.mActiveUserMutableData
    }

    fun getAbsenceValidateDialogData(): LiveData<AbsenceValidateDialogData> {
        return absenceValidateDialogData
    }

    fun getEventOfCurrentMonth(): MutableLiveData<Resource<List<Event>>> {
        // Pass-through to the timesheet repository. The caller sets the matching loaded flag when
        // the data arrives.
        return timesheetRepository.getEventOfCurrentMonth()
    }

    fun getAllEventCode(): MutableLiveData<Resource<List<EventCode>>> {
        return timesheetRepository.getAllEventCode()
    }

    fun getHalfDayOfCurrentMonth(): MutableLiveData<Resource<List<HalfDay>>> {
        return timesheetRepository.getHalfDayOfCurrentMonth()
    }

    fun getAllOvertimeCode(): MutableLiveData<Resource<List<OvertimeCode>>> {
        // Uses the in-validation variant of the overtime codes. httpGetOvertimeCode triggers its
        // load.
        return timesheetRepository.getAllOvertimeCodeInValidation()
    }

    fun getMonthsOvertime(): MutableLiveData<Resource<List<Overtime>>> {
        return timesheetRepository.getMonthsOvertime()
    }

    fun getAbsenceDeniedDialogData(): LiveData<AbsenceDeniedDialogData> {
        return absenceDeniedDialogData
    }


    /* -------------------------------------Begin admin requests------------------------------------------*/
    /*-------------------------------Cra validation area-----------------*/
    private fun loadCraUserList() {
        // Builds the period key from year and month. Both are Ints, as getYearMonth passes them to
        // YearMonth.of, so year 2021 and month 3 give "2021-3", with no zero padding.
        if (currentPeriodData.value != null) {
            craUsersListData = adminRepository.getCraUsersList(
                "${currentPeriodData.value!!.year}-${currentPeriodData.value!!.month}",
                user.value!!.data!!.matricule
            )

        }
    }

    fun getLoadCraUserList(): LiveData<Resource<List<User>>> {
        // Starts a fresh request on every call and does not store it in craUsersListData. It has
        // the same !! preconditions on period and user.
        return adminRepository.getCraUsersList(
            "${currentPeriodData.value!!.year}-${currentPeriodData.value!!.month}",
            user.value!!.data!!.matricule
        )
    }

    /*-------------------------------Absence area-----------------*/
    fun getNameList(list: List<AdminUser>): ManagedContainer {

        // Three parallel lists filled in one pass, so index i in each refers to the same user. For
        // example, firstname Ann and lastname Roy become "Ann Roy".
        val firstnameLastnameList = arrayListOf<String>()
        val typeList = arrayListOf<String>()
        val realMatriculeList = arrayListOf<String>()
        list.forEach {
            firstnameLastnameList.add(
                "${it.firstname} ${it.lastname}"
            )
            realMatriculeList.add(it.matricule)
            typeList.add(it.type)
        }

        return ManagedContainer(
            firstnameLastnameList,
            typeList,
            realMatriculeList
        )
    }

    fun getCraNameList(list: List<User>): CraManagedContainer {
        // Keeps a copy of the shown list so that positions later passed to clickOnCraRecyclerView
        // map to the same users.
        listOfUserToManage.clear()
        listOfUserToManage.addAll(list)
        val firstnameLastnameList = arrayListOf<String>()
        val typeList = arrayListOf<String>()
        val realMatriculeList = arrayListOf<String>()
        list.forEach {
            firstnameLastnameList.add(
                "${it.firstname} ${it.lastname}"
            )
            realMatriculeList.add(it.matricule)
            typeList.add(it.type)
        }

        // The manager label is the active user's full name, and the final argument is always false
        // here.
        return CraManagedContainer(
            firstnameLastnameList,
            typeList,
            realMatriculeList,
            manager = "${user.value!!.data!!.firstname} ${user.value!!.data!!.lastname}",

            false
        )
    }

    fun getPostResponse(): MutableLiveData<Resource<AdminAbsence>> {
        // Repository LiveData where httpPostAction results are expected to appear.
        return adminRepository.adminAbsence
    }

    fun getSelectedUserName(): String {
        // Placeholder used while adminUsers has no data. It yields " ", a single space. When data
        // is present, positionOfTheUserAdmin must already be a valid index.
        var selectUser =
            AdminUser(-1, "", "", false, false, "", "", "")
        if (adminUsers.value != null) {
            if (adminUsers.value!!.data != null) {
                selectUser = adminUsers.value!!.data!![positionOfTheUserAdmin]
            }
        }
        return "${selectUser.firstname} ${selectUser.lastname}"
    }

    private fun loadAdminUser() {
        // Asks for users with "submitted" absences under the active user's matricule, and replaces
        // the adminUsers LiveData that getAdminUser returns.
        adminUsers = adminRepository.httpGetAbsenceUser(user.value!!.data!!.matricule, "submitted")
    }

    private fun loadUsers() {
        userRepository.httpGetUserList()
    }

    fun getAdminUser(): LiveData<Resource<List<AdminUser>>> {
        return adminUsers
    }

    fun getAdminAbsences(): LiveData<Resource<List<AdminAbsence>>> {
        // Starts a new request for the selected user's submitted absences. It needs adminUsers
        // data loaded and positionOfTheUserAdmin set by a row click.
        adminAbsences =
            adminRepository.httpGetAbsences(
                adminUsers.value!!.data!![positionOfTheUserAdmin].matricule,
                "submitted"
            )
        return adminAbsences

    }

    fun getHttpCraToValidate(): LiveData<Resource<Month>> {
        // Starts the fetch of the selected user's month for the current period, passing the month
        // before the year. It then returns the repository LiveData where the result lands.
        timesheetRepository.getCraUser(
            currentPeriodData.value!!.month,
            currentPeriodData.value!!.year,
            listOfUserToManage[positionOfTheCraUser].matricule
        )
        return timesheetRepository.getCurrentMonthToValidate()
    }

    fun clickOnRecyclerView(position: Int) {
        // Stores the position before switching fragments, because the absence fragment reads it
        // through getAdminAbsences and getSelectedUserName.
        positionOfTheUserAdmin = position
        displayAbsenceFragment.value = true
        displayManagedFragment.value = false
        displayCraValidationManagedFragment.value = false
        displayCraValidationFragment.value = false
    }

    fun clickOnCraRecyclerView(position: Int) {
        positionOfTheCraUser = position
        // Resets the shared repository results first, so the validation fragment does not react to
        // an outcome or URL left over from the previously selected user.
        adminRepository.isValidationSuccess.value = false
        adminRepository.isBackSuccess.value = false
        adminRepository.craUrl.value = Resource.loading()
        displayCraValidationFragment.value = true
        displayAbsenceFragment.value = false
        displayManagedFragment.value = false
        displayCraValidationManagedFragment.value = false

    }

    fun absenceList(rawAdminAbsences: List<AdminAbsence>) {
        sortedAbsenceList.clear()
        sortedAbsenceList.addAll(rawAdminAbsences)
        // Orders by event code description, then startAt, then startMoment. Two absences with the
        // same description are ordered by startAt, and ties go to startMoment.
        sortedAbsenceList.sortWith(compareBy({ it.eventCode.description }, { it.startAt }, { it.startMoment }))
        sortedListData.value = sortedAbsenceList
    }

    fun clickOnValidateAt(position: Int) {
        // Remembers the sorted position for validated and responseSuccess, so it must be a
        // position in the sorted list shown.
        targetAbsencePositionSorted = position
        absenceValidateDialogData.value = AbsenceValidateDialogData(
            userName = "${user.value!!.data!!.firstname} ${user.value!!.data!!.lastname}"  ,
            managedName = getSelectedUserName(),
            targetAbsence = sortedAbsenceList[position]
        )
    }

    fun clickOnDeniedAt(position: Int) {
        // Same as clickOnValidateAt but fills the denial dialog data.
        targetAbsencePositionSorted = position
        absenceDeniedDialogData.value = AbsenceDeniedDialogData(
            userName = "${user.value!!.data!!.firstname} ${user.value!!.data!!.lastname}"  ,
            managedName = getSelectedUserName(),
            targetAbsence = sortedAbsenceList[position]
        )
    }

    fun validated(comment: String) {
        // Sends the remembered absence's id and updatedAt with the status "validated1". A prior
        // clickOnValidateAt or clickOnDeniedAt must have set the index.
        val patchAction = PostAction(
            sortedAbsenceList[targetAbsencePositionSorted].id,
            comment,
            sortedAbsenceList[targetAbsencePositionSorted].updatedAt,
            "validated1"
        )
        adminRepository.httpPostAction(patchAction)
    }

    fun deny(comment: String) {

        // Same request as validated but with the status "refused".
        val patchAction = PostAction(
            sortedAbsenceList[targetAbsencePositionSorted].id,
            comment,
            sortedAbsenceList[targetAbsencePositionSorted].updatedAt,
            "refused"
        )
        adminRepository.httpPostAction(patchAction)
    }

    fun responseSuccess() {
        // Removes the handled entry and re-emits the same list instance so observers redraw. The
        // index is not reset here.
        if (targetAbsencePositionSorted >= 0) {
            sortedAbsenceList.removeAt(targetAbsencePositionSorted)
            sortedListData.value = sortedAbsenceList
        }
    }

    fun clearDialog() {
        // Swaps in new LiveData objects rather than clearing values, so observers of the old
        // instances get nothing more. sortedAbsenceList itself is left as is.
        absenceValidateDialogData = MutableLiveData()
        absenceDeniedDialogData = MutableLiveData()
        sortedListData = MutableLiveData(arrayListOf())
        targetAbsencePositionSorted = -1
    }
    /* -------------------------------------End admin requests------------------------------------------*/



    fun removeAuthentication(context: Context) {
        // Erases the stored authentication through the DAO, where !! requires getDatabase to
        // return a database. It then clears all default SharedPreferences.
        authenticationRepository.eraseData(
            AppDatabase.getDatabase(
                context
            )!!.authenticationDao())
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()
    }

    fun clickOnAbsence() {
        // Shows the managed-user list for absences.
        displayManagedFragment.value = true
        displayAbsenceFragment.value = false
        displayCraValidationManagedFragment.value = false
        displayCraValidationFragment.value = false
    }

    /* -------------------------------------Overtime Validation------------------------------------------*/

    fun clickOnValidation() {
        displayCraValidationManagedFragment.value = true
        displayCraValidationFragment.value = false
        displayManagedFragment.value = false
        displayAbsenceFragment.value = false
    }

    /* -------------------------------------Team Calendar------------------------------------------*/

    fun clickOnTeamPlanning(context: Context) {
        // Starts TeamPlanningActivity from the given context. No extras are attached.
        val intent = Intent(
            context,
            TeamPlanningActivity::class.java
        )
        context.startActivity(intent)
    }

    /* -------------------------------------Cra Url------------------------------------------*/

    fun downLoadCra() {
        // Requests the CRA download URL for the selected user and period. The result is expected
        // on craUrl, which getUrlLoad returns and which clickOnCraRecyclerView set to loading.
        adminRepository.getCraUrl(
            currentPeriodData.value!!.year,
            currentPeriodData.value!!.month,
            listOfUserToManage[positionOfTheCraUser].matricule
        )
    }

    /* -------------------------------------History and Overtime Validation------------------------------------------*/

    fun displayHistoric() {
        // Pulses the history flag true then false, so active observers see one event that is not
        // replayed. It then hides the other fragments.
        displayCraHistoryFragment.value = true
        displayCraHistoryFragment.value = false
        displayManagedFragment.value = false
        displayAbsenceFragment.value = false
        displayCraValidationManagedFragment.value = false
        displayCraValidationFragment.value = false
    }

    /* -------------------------------------Validate Cra------------------------------------------*/

    fun clickOnRejectButton() {
        // Same true-then-false pulse as displayHistoric.
        isDisplayRejectionDialog.value = true
        isDisplayRejectionDialog.value = false
    }

    fun clickOnValidateButton() {
        isDisplayValidationDialog.value = true
        isDisplayValidationDialog.value = false

    }

    /* -------------------------------------Alert dialog Error------------------------------------------*/

    fun displayAlertDialog(error: ErrorMessage?) {
        // !! relies on errorDisplay always holding a value, which its initializer and every
        // assignment here ensure.
        if (errorDisplay.value!!.isAlertDialogInDisplay.not()) {
            errorDisplay.value = ErrorDisplay(isAlertDialogInDisplay = true, errorMessage = error)
        }
    }

    fun getIsAlertDialogInDisplay(): LiveData<ErrorDisplay> {
        // Clears the flag by mutating the current value in place, which notifies no one, before
        // returning the LiveData. A freshly attached screen then accepts the next error.
        errorDisplay.value!!.isAlertDialogInDisplay = false
        return errorDisplay
    }

    fun alertDialogClear() {
        // In-place reset with no emission. It only re-enables displayAlertDialog.
        errorDisplay.value!!.isAlertDialogInDisplay = false
    }

    /* -------------------------------------Calendar------------------------------------------*/

    fun isCalendarReadyToBind(): Boolean {
        // True only once every source is loaded. Any one flag still false blocks binding.
        return isMonthLoaded && isHalfDaysOfCurrentMonthLoaded
                && isAllEventCodeLoaded && isAllEventOfCurrentMonthLoaded
                && isOvertimeOfCurrentMonthLoaded
                && isOvertimeCodeOfCurrentMonthLoaded
    }

    fun discardReadyBinder() {
        // Resets all readiness flags, so the next month binds only after every source reloads.
        isMonthLoaded = false
        isAllEventCodeLoaded = false
        isHalfDaysOfCurrentMonthLoaded = false
        isAllEventOfCurrentMonthLoaded = false
        isOvertimeOfCurrentMonthLoaded = false
        isOvertimeCodeOfCurrentMonthLoaded = false

    }

    fun getCraUser(): User? {
        // Returns null when the stored position is at or beyond the list end, for example after
        // getCraNameList stored a shorter list.
        return if (positionOfTheCraUser < listOfUserToManage.size)
            listOfUserToManage[positionOfTheCraUser]
        else
            null
    }

    fun loadAllEventCode() {
        timesheetRepository.httpGetAllEventsCodes()
    }

    fun httpGetOvertimeCode(maxResult: Int = 100) {
        // Defaults to 100 results when the caller gives none.
        timesheetRepository.httpGetAllOvertimeCodeInValidation(maxResult)
    }

    fun getYearMonth(): YearMonth {
        // Year 2021 with month 3 gives YearMonth 2021-03. A null period throws through !!.
        return YearMonth.of(currentPeriodData.value!!.year, currentPeriodData.value!!.month)
    }

    fun craValidated(comment: String){
        // dropLast(6) removes the last six characters of updatedAt before sending, so a
        // 20-character value goes out as its first 14.
        adminRepository.postValidationCra(
            monthToValidate.updatedAt.dropLast(6), monthToValidate.id, comment
        )

    }

    fun craReject(comment: String){
        adminRepository.postBackCra(
            monthToValidate.updatedAt.dropLast(6), monthToValidate.id, comment
        )

    }

    fun success(){
        // Shows the managed CRA list again.
        displayCraValidationManagedFragment.value = true
        displayCraValidationFragment.value = false
        displayManagedFragment.value = false
        displayAbsenceFragment.value = false
    }

    /* -------------------------------------agenda------------------------------------------*/

    private fun sortDateList(eventList: ArrayList<Event>): ArrayList<Event> {
        // Bubble sort in place by parsed startAt, so the caller's list is reordered. Dates 3, 1, 2
        // become 1, 3, 2 and then 1, 2, 3 in the first pass, and the second pass makes no swap and
        // returns.
        val lastOfTheList = eventList.size - 1
        for (i in lastOfTheList downTo 0) {
            var sorted = true
            /*bubblesort algorithme*/
            for (j in 0 until i) {
                val date = getSimpleDateFormatDependingOnVersion().parse(eventList[j].startAt)
                val nextDate = getSimpleDateFormatDependingOnVersion().parse(eventList[j + 1].startAt)
                if (date.after(nextDate)) {
                    Collections.swap(eventList, j, j + 1)
                    sorted = false
                }
            }
            // a pass without any swap means the list is already sorted
            if (sorted) return eventList
        }
        return eventList
    }

    private fun getColorOfEventOfHalfDay(halfDay: HalfDay): String {
        // Uses the event code color only for a half-day whose id is not -1 and that has
        // tempEventCode set. Every other case gets the same fixed fallback string.
        if (halfDay.id != -1) {
            return if (halfDay.tempEventCode != null) {
                halfDay.tempEventCode!!.color
            } else
                "#163039"
        } else if (halfDay.id == -1) {
            return "#163039"
        }
        return "#163039"
    }

    private fun getEventFromHalfday(
        halfDay: HalfDay,
        mSortedEvents: ArrayList<Event>
    ): Event? {
        // Linear search that returns the first event whose id equals halfDay.event, or null when
        // none matches.
        mSortedEvents.forEach {
            if (halfDay.event == it.id)
                return it
        }
        return null
    }

    private fun getEventCodeOfCurrentHalfDay(halfDay: HalfDay): EventCode? {
        // Depends on tempEvent being set first, and matches its event_code against
        // currentMonthEventCodes.
        if (halfDay.tempEvent != null) {
            for (eventCode in currentMonthEventCodes) {
                if (eventCode.id == halfDay.tempEvent!!.event_code) {
                    return eventCode
                }
            }
        }
        return null
    }

    fun prepareHalfDayCustomData(): ArrayList<HalfDay> {
        // The order matters: tempEvent feeds the event-code lookup, and tempEventCode feeds the
        // color. Half-days are mutated in place, and the same list is returned.
        val mSortedEvents = sortDateList(currentMonthEvents)
        for (halfDay in currentMonthHalfDays) {
            halfDay.tempEvent = getEventFromHalfday(halfDay, mSortedEvents)
            halfDay.tempEventCode = getEventCodeOfCurrentHalfDay(halfDay)
            halfDay.color = getColorOfEventOfHalfDay(halfDay)
        }
        return currentMonthHalfDays
    }


    /* ---------------------------End of agenda------------------------------------------*/


}
