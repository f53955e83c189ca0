/*
 * Holds the state behind a monthly timesheet calendar. Most calls go to timesheetRepository, which
 * starts fetches and holds the LiveData results, and this class returns those holders to the
 * screen. Six load flags must all be true before the calendar is bound. Local lists keep the
 * events, half days, codes and overtimes read from the API next to the ones the user creates. Once
 * data is loaded, prepareHalfDayCustomData attaches events, codes and colors to half days. The
 * begin/end selection is checked against half-day working states before createTempEventHalfDays
 * builds a new event's half days.
 */
package fr.renvebex.mysynchrone.viewmodel.timesheet

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager

import fr.renvebex.mysynchrone.database.AppDatabase
import fr.renvebex.mysynchrone.model.repository.AuthenticationRepository
import fr.renvebex.mysynchrone.model.repository.UserRepository
import fr.renvebex.mysynchrone.model.timesheet.Day
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.EventDeleteResponse
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.model.timesheet.Month
import fr.renvebex.mysynchrone.model.timesheet.Overtime
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode
import fr.renvebex.mysynchrone.model.user.Roles
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.utils.formatApiDate
import fr.renvebex.mysynchrone.utils.getSimpleDateFormatDependingOnVersion
import fr.renvebex.mysynchrone.utils.reverseFormatApiDate
import fr.renvebex.mysynchrone.utils.state.ErrorDisplay
import fr.renvebex.mysynchrone.utils.state.ErrorMessage
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.zoneId

import java.util.Collections

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * Uses timesheetRepository from EventManagerVMAbstract as the shared store that most methods here
 * read or write.
 */
class TimesheetViewModel : EventManagerVMAbstract() {

    private var authenticationRepository: AuthenticationRepository = AuthenticationRepository
    val userRepository = UserRepository


    /**
     * Starts as not displayed with a null message. displayAlertDialog posts a new value only while
     * the flag is false. getIsAlertDialogInDisplay and alertDialogClear reset the flag by changing
     * the held object in place, so observers are not notified of the reset.
     */
    private var errorDisplay: MutableLiveData<ErrorDisplay> = MutableLiveData(ErrorDisplay(false, null))
    /**
     * Used by fragment to decide when it is time to bind calendarView.
     */
    var isMonthLoaded: Boolean = false
    /**
     * Like isMonthLoaded, each flag is set by callers as its data arrives, read by
     * isCalendarReadyToBind and cleared together by discardReadyBinder.
     */
    var isAllEventCodeLoaded: Boolean = false
    var isHalfDaysOfCurrentMonthLoaded: Boolean = false
    var isAllEventOfCurrentMonthLoaded: Boolean = false
    var isOvertimeOfCurrentMonthLoaded: Boolean = false
    var isOvertimeCodeOfCurrentMonthLoaded: Boolean = false

    /**
     * loadMonth and loadYear keep the last arguments given to httpGetMonth, so reload can repeat
     * that request.
     */
    var loadMonth = YearMonth.now(zoneId)
    private var loadYear: Int = YearMonth.now(zoneId).year
    var currentRodeMonthEvents: ArrayList<Event> = ArrayList() //Saved Events fetch from API
    var currentMonthEventCodes: ArrayList<EventCode> = ArrayList() //Saved Events Codes fetch from API
    var currentMonthEvents: ArrayList<Event> = ArrayList() //Mixed saved and user created events
    var currentRodeMonthsHalfDays: ArrayList<HalfDay> = ArrayList() //HalfDay fetch from API
    var currentMonthOvertimeCodes: ArrayList<OvertimeCode> = ArrayList() //Overtime codes fetch from API
    var currentMonthOvertimes: ArrayList<Overtime> = ArrayList() //User created and saved Overtimes
    var currentMonthHalfDays: ArrayList<HalfDay> = ArrayList() //Custom HalfDays with created and saved events
    /**
     * Set only by setMonth. getMonth, isHalfDaysInWeekendTime and getDefaultActivity dereference
     * it with !!, so they throw a NullPointerException if setMonth has not run first.
     */
    private var currentMonth: Month? = null

    /**
     * setMonthId writes it with LiveData.setValue, so it must be called on the main thread.
     */
    var mMonthId: MutableLiveData<Int> = MutableLiveData()

    /**
     * Month calendar
     */
    var beginSelectedDate: LocalDate = LocalDate.now(zoneId)
    /**
     * Both ends of the selection start as today in zoneId, so a fresh selection covers a single
     * day.
     */
    var endSelectedDate: LocalDate = LocalDate.now(zoneId)
    /**
     * The day cell last stored by storeCurrentSelectedDay, kept so its highlight can be undone
     * when another day is picked.
     */
    private var storedSelectedView: View? = null

    /**
     * Starts the active-user fetch, then returns the repository's shared holder rather than a new
     * one, so every observer of getActiveUser also gets the result.
     */
    fun observeActiveUser(): LiveData<Resource<User>> {
        userRepository.httpGetActiveUser()
        return getActiveUser()
    }

    fun getActiveUser(): LiveData<Resource<User>> {
        return userRepository.mActiveUserMutableData
    }

    /**
     * The order of loading does not matter; only the final state of all six flags is checked.
     */
    fun isCalendarReadyToBind(): Boolean  {
        return isMonthLoaded && isHalfDaysOfCurrentMonthLoaded && isAllEventCodeLoaded && isAllEventOfCurrentMonthLoaded && isOvertimeOfCurrentMonthLoaded && isOvertimeCodeOfCurrentMonthLoaded
    }

    fun discardReadyBinder() {
        isMonthLoaded = false
        isAllEventCodeLoaded = false
        isHalfDaysOfCurrentMonthLoaded = false
        isAllEventOfCurrentMonthLoaded = false
        isOvertimeOfCurrentMonthLoaded = false
        isOvertimeCodeOfCurrentMonthLoaded = false
    }

    /**
     * Every call clears the in-display flag, so a call made while a dialog is shown lets
     * displayAlertDialog post another one. The !! holds because the value starts non-null and is
     * only ever replaced with non-null values.
     */
    fun getIsAlertDialogInDisplay(): LiveData<ErrorDisplay> {
        errorDisplay.value!!.isAlertDialogInDisplay = false

        return errorDisplay
    }

    fun displayAlertDialog(error: ErrorMessage?) {
        if (!errorDisplay.value!!.isAlertDialogInDisplay){
            errorDisplay.value = ErrorDisplay(true, error)
        }
    }

    /**
     * The comparison is strict, so equal dates return false and a one-day selection is valid.
     */
    fun isEndDateBeforeBeginDate(): Boolean {
        if (endSelectedDate < beginSelectedDate) {
            return true
        }

        return false
    }

    fun storeCurrentUserInTempValueInTimesheetRepo(user: User) {
        timesheetRepository.mCurrentUser = user
    }

    fun alertDialogClear() {
        errorDisplay.value!!.isAlertDialogInDisplay = false
    }

    /**
     * If the month observer is already set up, the last month and year are fetched again. If not,
     * only the event codes are fetched.
     */
    fun reload(isMonthObserverInit: Boolean) {
        if (isMonthObserverInit) {
            httpGetMonth(loadMonth, loadYear)
        }
        else {
            httpGetAllEventCodes()
        }
    }


    /**
     * Timesheet API function calls.
     */
     fun getCurrentMonth(): MutableLiveData<Resource<Month>> {
        // These getters return the repository holders without starting a fetch. The httpGet*
        // methods start a fetch first and then return the same holders.
        return timesheetRepository.getCurrentMonth()
    }

    fun getDaysOfCurrentMonth(): MutableLiveData<Resource<List<Day>>> {
        return timesheetRepository.getDaysOfCurrentMonth()
    }

    fun getEventOfCurrentMonth(): MutableLiveData<Resource<List<Event>>> {
        return timesheetRepository.getEventOfCurrentMonth()
    }

    fun getHalfDayOfCurrentMonth(): MutableLiveData<Resource<List<HalfDay>>> {
        return timesheetRepository.getHalfDayOfCurrentMonth()
    }

    fun getAllEventCode(): MutableLiveData<Resource<List<EventCode>>> {
        return timesheetRepository.getAllEventCode()
    }

    fun getOvertimeCode(): MutableLiveData<Resource<List<OvertimeCode>>> {
        return timesheetRepository.getOvertimeCode()
    }

    fun getAllOvertimeCode(): MutableLiveData<Resource<List<OvertimeCode>>> {
        return timesheetRepository.getAllOvertimeCode()
    }

    fun getMonthsOvertime(): MutableLiveData<Resource<List<Overtime>>> {
        return timesheetRepository.getMonthsOvertime()
    }

    fun setUserCreatedOvertime(overtime: Overtime) {
        timesheetRepository.setUserCreatedOvertime(overtime)
    }

    /**
     * Reads the active user and the current month at the moment of the call and throws if either
     * resource has no data. The result is true only if the month is submitted and the roles
     * contain the name of ROLE_MY_CONTACTS. The LiveData returned keeps that fixed value. For
     * example, a submitted month with roles ["ROLE_USER"] gives false.
     */
    fun isClientCraAvailable(): LiveData<Boolean> {
        val userRolesList: List<String> = getActiveUser().value?.data!!.roles
        val hasAnsweredToCompanyCra: Boolean = getCurrentMonth().value?.data!!.submitted

        if (hasAnsweredToCompanyCra && userRolesList.contains(Roles.ROLE_MY_CONTACTS.name)) {
            return MutableLiveData(true)
        }
        return MutableLiveData(false)
    }

     /**
      * The month is stored in the repository and locally before the fetch. The request sends
      * month.monthValue (1 to 12) with the separate year argument, not month.year.
      */
     fun httpGetMonth(month: YearMonth, year: Int): LiveData<Resource<Month>> {
        timesheetRepository.selectedYearMonth = month
        loadMonth = month
        loadYear = year
        timesheetRepository.httpGetMonth(month.monthValue, year)
        return timesheetRepository.getCurrentMonth()
    }

     fun httpGetDaysOfMonth(monthId: Int): LiveData<Resource<List<Day>>> {
        timesheetRepository.httpGetDaysOfMonth(monthId)
        return timesheetRepository.getDaysOfCurrentMonth()
    }

    fun eraseOvertimeResidualsData() {
        timesheetRepository.eraseOvertimeResidualsData()
    }

    /**
     * maxResult, 100 by default, is passed on as the number of results to request.
     * httpGetAllOvertimeCode and httpGetOvertimeCode use the same default.
     */
    fun httpGetMonthsOvertime(month: Int, year: Int, maxResult: Int = 100): LiveData<Resource<List<Overtime>>> {
        timesheetRepository.httpGetMonthsOvertime(month, year, maxResult)
        return timesheetRepository.getMonthsOvertime()
    }

    fun httpGetAllOvertimeCode(maxResult: Int = 100): LiveData<Resource<List<OvertimeCode>>>{
        timesheetRepository.httpGetAllOvertimeCode(maxResult = maxResult)
        return getAllOvertimeCode()
    }

    /**
     * startAt and endAt are passed through as strings, with no parsing or checking here.
     */
    fun httpGetOvertimeCode(startAt: String, endAt: String,
                            maxResult: Int = 100): LiveData<Resource<List<OvertimeCode>>>{
        timesheetRepository.httpGetOvertimeCode(startAt, endAt, maxResult)
        return getOvertimeCode()
    }

     fun httpGetAllEventCodes(): LiveData<Resource<List<EventCode>>> {
        timesheetRepository.httpGetAllEventsCodes()
        return getAllEventCode()
    }

     fun httpGetAllEvents(monthId: Int): LiveData<Resource<List<Event>>> {
        timesheetRepository.httpGetEventsOfMonth(monthId)
        return getEventOfCurrentMonth()
    }

    fun httpDeleteEvent(eventId: Int) : LiveData<Resource<EventDeleteResponse>>{
        return timesheetRepository.httpDeleteEvent(eventId)
    }

    fun getSuccessOfDeleteEvent(): LiveData<Resource<EventDeleteResponse>> {
        return timesheetRepository.mEventDeleteLiveData
    }

    fun httpDeleteOvertime(overtimeId: Int) : LiveData<Resource<EventDeleteResponse>>{
        return timesheetRepository.httpDeleteOvertimeById(overtimeId)
    }

    fun getSuccessOfDeleteOvertime(): LiveData<Resource<EventDeleteResponse>> {
        return timesheetRepository.mOvertimeDeleteLiveData
    }

    fun setUserCreatedEvent(event: Event) {
        timesheetRepository.setUserCreatedEvent(event)
    }

    fun getUserCreatedEvent(): Event? {
        return timesheetRepository.getUserCreatedEvent()
    }

    fun setMonthId(month: Int) {
        mMonthId.value = month
    }

    fun setMonth(loadMonth: Month) {
        currentMonth = loadMonth
    }

    fun getMonth(): Month {
        return currentMonth!!
    }

    /**
     * Writes only to the repository. The currentRodeMonthEvents field is left unchanged.
     */
    fun setCurrentRodeMonthEvent(currentMonthEvents: ArrayList<Event>) {
        timesheetRepository.setCurrentRodeMonthsEvents(currentMonthEvents)
    }

    /**
     * Dims the cell to 30% opacity. Both restore methods set alpha back to 1.
     */
    fun setSelectedDayColor(view: View) {
        view.alpha = 0.3f
    }

    fun storeCurrentSelectedDay(view: View) {
        storedSelectedView = view
    }

    /**
     * Resets the stored cell to white at full opacity unless it is the view being tapped now, so
     * tapping the same day again keeps its highlight. storedSelectedView is not replaced here;
     * storeCurrentSelectedDay must be called for that.
     */
    fun restorePreviousSelectedDay(view: View) {
        if (storedSelectedView != null) {
            if (storedSelectedView != view) {
                storedSelectedView!!.setBackgroundColor(Color.parseColor("#FFFFFF"))
                storedSelectedView!!.alpha = 1f
            }
        }
    }

    /**
     * Resets the stored cell without any check and keeps the reference.
     */
    fun restoreSelectedDayWithoutView() {
        if (storedSelectedView != null) {
            storedSelectedView!!.setBackgroundColor(Color.parseColor("#FFFFFF"))
            storedSelectedView!!.alpha = 1f
        }
    }

    // TODO DRY
    fun isHalfDaysInInterval(): Boolean {
        // isBefore and isAfter are strict, so only half days strictly between begin and end count.
        // With begin on day 3 and end on day 5, only day 4's half days are checked. The first half
        // day that is "worked" or "public_holiday" returns true.
        currentRodeMonthsHalfDays.forEach{ halfDay: HalfDay ->
            val currentHalfDay = LocalDate.parse(formatApiDate(halfDay.dateAt))
            if (beginSelectedDate.isBefore(currentHalfDay) && endSelectedDate.isAfter(currentHalfDay)) {
                if (halfDay.workingState == "worked") {
                    return true
                } else if (halfDay.workingState == "public_holiday") return true
            }
        }
        return false
    }

    /**
     * Only the begin date is compared, so a public holiday on any later day of the selection is
     * not found here.
     */
    fun isHalfdayInPublicHolidayRange(): Boolean {
        currentRodeMonthsHalfDays.forEach{ halfDay: HalfDay ->
            if (beginSelectedDate == LocalDate.parse(formatApiDate(halfDay.dateAt))) {
                if (halfDay.workingState == "public_holiday") return true
            }
        }
        return false
    }

    /**
     * Either an am or a pm half day marked "weekend" sets a flag. Both the begin and the end date
     * must be flagged. In that case the result is the negation of specialTime, so a month with
     * specialTime gives false.
     */
    fun isHalfDaysInWeekendTime(): Boolean {
        var isEndDateHalfDayOnWeekend = false
        var isStartDateHalfDayOnWeekend = false

        currentRodeMonthsHalfDays.forEach{ halfDay: HalfDay ->
            if (beginSelectedDate == LocalDate.parse(formatApiDate(halfDay.dateAt))) {
                if (halfDay.workingState == "weekend") isStartDateHalfDayOnWeekend = true
            }
            if (endSelectedDate == LocalDate.parse(formatApiDate(halfDay.dateAt))) {
                if (halfDay.workingState == "weekend") isEndDateHalfDayOnWeekend = true
            }
        }
        if (isStartDateHalfDayOnWeekend && isEndDateHalfDayOnWeekend) {
            return !currentMonth!!.specialTime
        }
        return false
    }

    /**
     * Matches the formatted API date against LocalDate.toString(). The default is true, so a date
     * with no am half day in the list counts as worked; isDayAfternoonWorked does the same for
     * "pm".
     */
    private fun isDayMorningWorked(currentDay: LocalDate): Boolean {
        currentRodeMonthsHalfDays.forEach{ halfDay: HalfDay ->
            if (formatApiDate(halfDay.dateAt) == currentDay.toString() &&
                    halfDay.workingState != "worked" && halfDay.moment == "am") {
                return false
            }
        }
        return true
    }

    private fun isDayAfternoonWorked(currentDay: LocalDate): Boolean {
        currentRodeMonthsHalfDays.forEach{ halfDay: HalfDay ->
            if (formatApiDate(halfDay.dateAt) == currentDay.toString() &&
                    halfDay.workingState != "worked" && halfDay.moment == "pm") {
                return false
            }
        }
        return true
    }

    /**
     * Half days are matched by id. If any id matches, the matched entries are overwritten in place
     * and nothing is appended or sent to the repository. Only when no id matches are all the new
     * half days appended and the list stored. Because createTempEventHalfDays gives every half day
     * id -1, a second batch matches earlier -1 entries instead of being appended.
     */
    fun updateRodeMonthsHalfDays(monthsHalfDaysToAdd: MutableList<HalfDay>) {
        var allHalfDayHasToBeAdded = true
        for (halfDayRodeMonth in currentRodeMonthsHalfDays) {
            for (currentHalfDays in monthsHalfDaysToAdd) {
                if (halfDayRodeMonth.id == currentHalfDays.id) {
                    halfDayRodeMonth.event = currentHalfDays.event
                    halfDayRodeMonth.dateAt = currentHalfDays.dateAt
                    halfDayRodeMonth.moment = currentHalfDays.moment
                    halfDayRodeMonth.workingState = currentHalfDays.workingState
                    allHalfDayHasToBeAdded = false
                }
            }
        }
        if (allHalfDayHasToBeAdded) {
            currentRodeMonthsHalfDays.addAll(monthsHalfDaysToAdd)
            updateRodeMonthsHalfDaysRepo(currentRodeMonthsHalfDays)
        }
    }

    //Sync currentRodeMonthEvents with currentMonthEvents before storing them in repository.
    fun updateRodeMonthEvents() {
        // Follows the same rule as updateRodeMonthsHalfDays. Any shared id blocks the append, and
        // the repository is updated only on the append path.
        var allEventHaveToBeAdded = true
        for (oldEvent in currentRodeMonthEvents) {
            for (newEvent in currentMonthEvents) {
                if (oldEvent.id == newEvent.id) {
                    allEventHaveToBeAdded = false
                    oldEvent.startAt = newEvent.startAt
                    oldEvent.endAt = newEvent.endAt
                    oldEvent.startMoment = newEvent.startMoment
                    oldEvent.endMoment = newEvent.endMoment
                    oldEvent.event_code = newEvent.event_code
                }
            }
        }
        if (allEventHaveToBeAdded) {
            currentRodeMonthEvents.addAll(currentMonthEvents)
            updateRodeMonthsEventRepo(currentRodeMonthEvents)
        }
    }

    fun updateRodeMonthsHalfDaysRepo(rodeHalfDays: ArrayList<HalfDay>) {
        timesheetRepository.setCurrentRodeMonthsHalfDays(rodeHalfDays)
    }

    private fun updateRodeMonthsEventRepo(rodeEvent: ArrayList<Event>) {
        timesheetRepository.setCurrentRodeMonthsEvents(rodeEvent)
    }

    /**
     * Walks begin through end inclusive, since the loop stops before end plus one day. It adds an
     * am or pm entry with id -1 unless that half day is already marked non-worked. If begin and
     * end are the same day and its pm is "weekend", only the am entry is made. If end is before
     * begin, the list is empty.
     */
    fun createTempEventHalfDays(): ArrayList<HalfDay> {
        val tempHalfDays = ArrayList<HalfDay>()
        var currentDay = beginSelectedDate

        while (currentDay.isBefore(endSelectedDate.plusDays(1))) {
            if (isDayMorningWorked(currentDay)) {
                tempHalfDays.add(HalfDay(-1,-1, "am", "worked",
                    reverseFormatApiDate(currentDay.toString()), true))
            }
            if (isDayAfternoonWorked(currentDay)) {
                tempHalfDays.add(HalfDay(-1, -1,"pm", "worked",
                    reverseFormatApiDate(currentDay.toString()), true))
            }
            currentDay = currentDay.plusDays(1)
        }

        return tempHalfDays
    }

    /**
     * Returns a code only when the month is autofillable. In that case it gives the first loaded
     * event code whose id equals mainActivity, or null if none matches.
     */
    fun getDefaultActivity(): EventCode? {
        if (currentMonth!!.autofillable) {
            currentMonthEventCodes.forEach { eventCode ->
                if (eventCode.id == currentMonth!!.mainActivity) {
                    return eventCode
                }
            }
        }
        return null
    }

    /**
     * Erases the stored authentication through its DAO, then clears all default shared
     * preferences. apply() writes the change in the background.
     */
    fun removeAuthentication(context: Context) {
        authenticationRepository.eraseData(AppDatabase.getDatabase(context)!!.authenticationDao())
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()
    }

    /**
     * Bubble sort by startAt, parsing both dates on each comparison. Here `swapped` is true when a
     * pass made no swap, and that ends the loop. n shrinks after each pass because the latest date
     * has settled at the end. The list passed in is sorted in place and returned, so
     * currentMonthEvents itself is reordered.
     */
    private fun sortDateList(eventList: ArrayList<Event>): ArrayList<Event> {
        var n = eventList.size
        var i: Int
        var swapped: Boolean
        do {
            swapped = true
            i = 1
            while (i < n) {
                if (getSimpleDateFormatDependingOnVersion().parse(eventList[i - 1].startAt)
                        .after(getSimpleDateFormatDependingOnVersion()
                                .parse(eventList[i].startAt))) {
                    Collections.swap(eventList, i - 1, i)
                    swapped = false
                }
                i++
            }
            n--
        } while (!swapped)
        return eventList
    }

    /**
     * Half days with id -1 (temporary ones) and half days without a tempEventCode get the fixed
     * fallback color. All others take the color of their event code.
     */
    private fun getColorOfEventOfHalfDay(halfDay: HalfDay): String {
        if (halfDay.id == -1) return "#163039"
        if (halfDay.tempEventCode != null) return halfDay.tempEventCode!!.color
        return "#163039"
    }

    /**
     * Linear search for the event whose id equals halfDay.event. Returns null if there is no
     * match.
     */
    private fun getEventFromHalfday(halfDay: HalfDay, mSortedEvents: ArrayList<Event>): Event? {
        mSortedEvents.forEach { event: Event ->
            if (halfDay.event == event.id) {
                return event
            }
        }
        return null
    }

    /**
     * Reads tempEvent, so it must run after getEventFromHalfday has set it. Returns null when
     * there is no event or no loaded code matches event_code.
     */
    private fun getEventCodeOfCurrentHalfDay(halfDay: HalfDay): EventCode? {
        if (halfDay.tempEvent != null) {
            currentMonthEventCodes.forEach {eventCode: EventCode ->
                if (eventCode.id == halfDay.tempEvent!!.event_code) {
                    return eventCode
                }
            }
        }
        return null
    }

    /**
     * The order inside the loop matters: the event is set first, then the code read from it, then
     * the color read from the code.
     */
    fun prepareHalfDayCustomData() {
        val sortedEvents: ArrayList<Event> = sortDateList(currentMonthEvents)

        currentMonthHalfDays.forEach { halfDay: HalfDay ->
            halfDay.tempEvent = getEventFromHalfday(halfDay, sortedEvents) //TODO Retirer Tempevent
            halfDay.tempEventCode = getEventCodeOfCurrentHalfDay(halfDay)
            halfDay.color = getColorOfEventOfHalfDay(halfDay)
        }
    }

    /**
     * Clears the user-created event and code, the overtime leftovers and the read half days, both
     * locally and in the repository. The local list is replaced, not cleared, so anyone still
     * holding the old list keeps its contents. currentRodeMonthEvents and currentMonthEvents are
     * not touched.
     */
    fun clearResidualData() {
        timesheetRepository.clearUserCreatedEvent()
        timesheetRepository.clearUserCreatedEventCode()
        eraseOvertimeResidualsData()
        currentRodeMonthsHalfDays = ArrayList()
        timesheetRepository.mCurrentRodeMonthsHalfDays.value = Resource.success(listOf())
        timesheetRepository.mCurrentRodeMonthEvents.clear()
    }

    fun getDataOvertime(resourceDataOvertime: Resource<out List<Overtime>>) {
        // Writes the given resource straight into the repository holder with setValue, so
        // observers of getMonthsOvertime get it. This must run on the main thread.
        timesheetRepository.mHttpMonthsOvertimeLiveData.value = resourceDataOvertime
    }

    /**
     * These helpers wrap at the year boundary: month 12 goes to month 1 of year + 1, and month 1
     * goes back to month 12 of year - 1.
     */
    private fun getNumberOfNextMonth(month: Int): Int {
        return if (month != 12) month + 1 else 1;
    }

    private fun getNumberOfYearDependingOfNextMonth(month: Int, year: Int): Int {
        return if (month == 12) year + 1 else year;
    }

    private fun getNumberOfYearDependingOfPreviousMonth(month: Int, year: Int): Int {
        return if (month == 1) year - 1 else year;
    }

    fun getNumberOfPreviousMonth(month: Int): Int {
        return if (month == 1) 12 else month - 1;
    }
}
