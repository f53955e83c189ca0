/*
 * Builds the rows of a monthly timesheet screen from the month, its days, its events, the event
 * codes and the user, and posts the month back with a comment. Four flags (events, event codes,
 * days, user) are set by the matching receive calls, and each of those calls invokes
 * organizeHistory, which builds nothing until all four are set. When the month is autofillable,
 * craAutoFill first turns the free half-days into synthetic events of the month's main activity
 * and merges them with the fetched events. The rows are the sorted events labelled by their event
 * code, then the overtimes, and they are published through craItems. Posting, and fetching the
 * month, read currentMonthToDisplay, so getMonthToDisplay must run before them.
 */
package fr.renvebex.mysynchrone.viewmodel.timesheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fr.renvebex.mysynchrone.model.repository.UserRepository
import fr.renvebex.mysynchrone.model.timesheet.CraTabRecyclerViewItem
import fr.renvebex.mysynchrone.model.timesheet.Day
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.Month
import fr.renvebex.mysynchrone.model.timesheet.Overtime
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.utils.getSimpleDateFormatDependingOnVersion
import fr.renvebex.mysynchrone.utils.stringToDate_yyyy_mm_dd
import fr.renvebex.mysynchrone.utils.state.ErrorDisplay
import fr.renvebex.mysynchrone.utils.state.ErrorMessage
import fr.renvebex.mysynchrone.utils.state.Resource

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale

import org.json.JSONObject
import org.threeten.bp.YearMonth

class CraViewModel : EventManagerVMAbstract() {
    //========================================================================
    // Livedata
    //========================================================================
    private var isCancelClick = MutableLiveData(false)
    /**
     * Replaced on each build of organizeHistory(): by craAutoFill() or by the month's sorted events.
     */
    private var sortedEvents: ArrayList<Event> = arrayListOf()
    /**
     * Written only at the end of a successful organizeHistory pass, with event rows first and
     * overtime rows after them.
     */
    private var craItems: MutableLiveData<List<CraTabRecyclerViewItem>> =
        MutableLiveData()
    private var userRepository: UserRepository = UserRepository
    /**
     * Rebound to the repository's LiveData by getUser; isDayInInterval reads its data with !!, so
     * the user must be loaded before an autofill pass.
     */
    private var user: LiveData<Resource<User>> = MutableLiveData()
    private var codeEvents: LiveData<Resource<List<EventCode>>> = MutableLiveData()
    /**
     * Rebound by loadAllEvents; organizeHistory reads value!!.data!!, so data must be present by
     * the time eventsReceive is called.
     */
    private var events: LiveData<Resource<List<Event>>> = MutableLiveData()
    private var isCodeEventsReceived = false
    private var isEventsReceived = false
    private var isDaysReceived = false
    private var isUserReceived = false
    /**
     * Looked up by id for each event to get the row's description and color.
     */
    private var codeEventsLocalStorage: ArrayList<EventCode> = arrayListOf()

    /**
     * Filled only by httpGetMonth; organizeHistory reads autofillable and craAutoFill reads
     * mainActivity from it with !!.
     */
    private var currentMonth: MutableLiveData<Resource<Month>> =
        MutableLiveData()
    /**
     * Holds the month whose number and year are sent by the post and get-month calls.
     */
    private var currentMonthToDisplay: MutableLiveData<YearMonth> =
        MutableLiveData()
    private var postedMonth: MutableLiveData<Resource<Month>> =
        MutableLiveData()

    private var daysLiveData: MutableLiveData<Resource<List<Day>>>
        = MutableLiveData()

    /**
     * Kept in ascending date order by daysReceived, which craAutoFill needs to chain consecutive
     * half-days.
     */
    private var daysArray: ArrayList<Day>
            = arrayListOf()

    /**
     * Reordered in place by startAt each time the overtime rows are built.
     */
    private var overtimes: ArrayList<Overtime>
            = arrayListOf()
    private var overtimeCode: ArrayList<OvertimeCode>
            = arrayListOf()


    init {
        // Overtimes and overtime codes must already be loaded in the repository when this view
        // model is created (the calendar loads both), or the !! calls throw.
        overtimes = ArrayList(timesheetRepository.getMonthsOvertime().value!!.data!!)
        overtimeCode = ArrayList(timesheetRepository.getAllOvertimeCode().value!!.data!!)
    }
    /**
     * The flag inside the value stops a second dialog from being posted while one is shown.
     */
    private var errorDisplay: MutableLiveData<ErrorDisplay> =
        MutableLiveData(ErrorDisplay(false, null))

    /**
     * Marks the user as received right away, so this call can complete the four conditions and
     * trigger a build.
     */
    fun getUser(): LiveData<Resource<User>> {
        user = userRepository.mActiveUserMutableData
        isUserReceived = true
        organizeHistory()
        return userRepository.mActiveUserMutableData
    }

    fun getIsCancelClick(): MutableLiveData<Boolean> {
        return isCancelClick
    }

    /**
     * Sends {"comment": comment} for the displayed month; monthValue is 1-based (1..12), as
     * YearMonth defines it.
     */
    fun getPostedMonth(comment: String): MutableLiveData<Resource<Month>> {
        val jsonObj = JSONObject()
        jsonObj.put("comment", comment)
        val monthId = currentMonthToDisplay.value!!.monthValue
        val year = currentMonthToDisplay.value!!.year
        postedMonth = timesheetRepository.httpPostCra(monthId, year, jsonObj )
        return postedMonth
    }

    /**
     * Same post as getPostedMonth, with "no_prestation": true added to the body.
     */
    fun getPostedEmptyMonth(comment: String): MutableLiveData<Resource<Month>> {
        val jsonObj = JSONObject()
        jsonObj.put("comment", comment)
        jsonObj.put("no_prestation", true)
        val monthId = currentMonthToDisplay.value!!.monthValue
        val year = currentMonthToDisplay.value!!.year
        postedMonth = timesheetRepository.httpPostCra(monthId, year,jsonObj )
        return postedMonth
    }

    /**
     * Sorts a copy of the list, so the caller's list keeps its order.
     */
    fun daysReceived(days: List<Day>) {
        daysArray = sortDaysList(ArrayList(days))
        isDaysReceived = true
        organizeHistory()
    }

    /**
     * Clears the flag on the current value in place, without notifying observers, before handing
     * out the LiveData.
     */
    fun getIsAlertDialogInDisplay(): LiveData<ErrorDisplay> {
        errorDisplay.value!!.isAlertDialogInDisplay = false
        return errorDisplay
    }

    /**
     * A new error is dropped while a dialog is flagged as shown; only the first error is posted.
     */
    fun displayAlertDialog(error: ErrorMessage?) {
        if (!errorDisplay.value!!.isAlertDialogInDisplay) {
            errorDisplay.value = ErrorDisplay(true, error)
        }
    }

    /**
     * Mutates the value in place, so observers are not notified; it only re-enables
     * displayAlertDialog.
     */
    fun alertDialogClear() {
        errorDisplay.value!!.isAlertDialogInDisplay = false
    }

    /**
     * Both results are discarded, so only side effects of the repository calls matter here.
     */
    fun reload(){
        getCurrentMonth()
        getAllEventCodes()
    }

    /**
     * Each call replaces the LiveData with a new instance, so observers of an earlier instance do
     * not see later values.
     */
    fun getMonthToDisplay(): LiveData<YearMonth> {
        currentMonthToDisplay = MutableLiveData(timesheetRepository.selectedYearMonth)
        return currentMonthToDisplay
    }


    /**
     * Callers that observe this instance see every rebuild, because organizeHistory sets its value
     * rather than replacing it.
     */
    fun getCraItems(): MutableLiveData<List<CraTabRecyclerViewItem>> {
        return craItems
    }

    //========================================================================
    // EVENT
    //========================================================================
    fun monthReceived(month: Month) {
        // Starts both loads for the month id; the view reports completion through eventsReceive
        // and daysReceived, which advance the flags.
        loadAllEvents(month.id)
        httpGetDaysOfMonth(month.id)
    }

    /**
     * Carries no data; organizeHistory takes the events from the LiveData set by loadAllEvents.
     */
    fun eventsReceive(){
        isEventsReceived = true
        organizeHistory()
    }
    fun codeEventsReceive(codeEventsRetrieved: ArrayList<EventCode>) {
        codeEventsLocalStorage = codeEventsRetrieved
        isCodeEventsReceived = true
        organizeHistory()
    }

    /**
     * Runs after each receive call and returns without effect until all four flags are set.
     */
    private fun organizeHistory() {
        if (isAllReceived()) {
            // For an autofillable month the synthetic events are merged in; otherwise only a
            // sorted copy of the fetched events is used.
            if (currentMonth.value!!.data!!.autofillable) {
                craAutoFill()
            } else {
                sortedEvents = sortDateList(ArrayList(events.value!!.data!!))
            }
            val cranList = ArrayList<CraTabRecyclerViewItem>()
            var activity = ""
            var colorActivity = "";
            for (event in sortedEvents) {
                // The loop does not stop at the first match, so when ids repeat the last matching
                // code supplies the label and color.
                for (codeEvent in codeEventsLocalStorage){
                    if(event.event_code == codeEvent.id){
                        activity = codeEvent.description
                        colorActivity = codeEvent.color
                    }
                }
                val cranItem = CraTabRecyclerViewItem.CraTab(
                    event.startAt,
                    event.endAt,
                    event.startMoment,
                    event.endMoment,
                    activity,
                    colorActivity,
                    event.remoteWorking
                )
                cranList.add(cranItem)
            }
            // Overtime rows always come after every event row.
            cranList.addAll(listOfCraTabOvertimes())
            craItems.value = cranList
            // Only the events flag is reset, so a later days, codes or user call cannot rebuild
            // until eventsReceive is called again.
            isEventsReceived = false
        }
    }

    /**
     * Sorts overtimes by start date, then labels each one with the description of the first code
     * whose id matches, or the fallback text; type must be non-null or !! throws.
     */
    private fun listOfCraTabOvertimes(): ArrayList<CraTabRecyclerViewItem> {
        val cranList = ArrayList<CraTabRecyclerViewItem>()
        sortOvertimeList()
        for (overtime in overtimes){
            var overtimeCodeDescription = "overtime Code not found"
            for(code in overtimeCode){
                if(code.id == overtime.code){
                    overtimeCodeDescription = code.description
                    break
                }
            }
            val cranItem = CraTabRecyclerViewItem.CraTabOvertime(
                overtime.startAt,
                overtime.endAt,
                ArrayList(overtime.days),
                overtimeCodeDescription,
                overtime.type!!,
                overtime.constraintCount
            )
            cranList.add(cranItem)
        }
        return cranList
    }

    /**
     * Treats the sorted days as a run of half-days, am then pm. A half-day of a worked,
     * in-interval day with a null slot starts or extends a run, and a filled slot, a non-worked
     * day or an out-of-interval day closes it into an Event with id -1. Example: day 1 am and pm
     * null, day 2 am null and pm set gives one event from day 1 "am" to day 2 "am".
     */
    private fun craAutoFill() {
        val eventList = arrayListOf<Event>()
        var tmpDateBeg: String? = null
        var tmpDateEnd: String? = null
        var tmpMomentBeg: String? = null
        var tmpMomentEnd: String? = null
        // The tmp values stay set between days, so a run spans days as long as no filled or
        // excluded half-day breaks it.
        for (day in daysArray) {
            if (day.worked && isDayInInterval(day)) {
                if (day.am == null) {
                    if (tmpDateBeg == null) {
                        tmpDateBeg = day.dateAt
                        tmpDateEnd = day.dateAt
                        tmpMomentBeg = "am"
                        tmpMomentEnd = "am"
                    } else {
                        tmpDateEnd = day.dateAt
                        tmpMomentEnd = "am"
                    }
                } else {
                    // A filled am slot ends a run that was open from earlier half-days.
                    if (tmpDateBeg != null) {
                        eventList.add(
                            Event(
                                -1,
                                currentMonth.value!!.data!!.mainActivity,
                                false,
                                null,
                                tmpDateBeg,
                                tmpDateEnd!!,
                                tmpMomentBeg!!,
                                tmpMomentEnd!!,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                ""
                            )
                        )
                        tmpDateBeg = null
                    }
                }
                // The pm slot is checked after am, so a day with only am filled starts a new run
                // at its own pm.
                if (day.pm == null) {
                    if (tmpDateBeg == null) {
                        tmpDateBeg = day.dateAt
                        tmpDateEnd = day.dateAt
                        tmpMomentBeg = "pm"
                        tmpMomentEnd = "pm"
                    } else {
                        tmpDateEnd = day.dateAt
                        tmpMomentEnd = "pm"
                    }
                } else {
                    if (tmpDateBeg != null) {
                        eventList.add(
                            Event(
                                -1,
                                currentMonth.value!!.data!!.mainActivity,
                                false,
                                null,
                                tmpDateBeg,
                                tmpDateEnd!!,
                                tmpMomentBeg!!,
                                tmpMomentEnd!!,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                ""
                            )
                        )
                        tmpDateBeg = null
                    }
                }
            } else {
                // A non-worked or out-of-interval day closes any open run, so free half-days on
                // both sides of it become two events.
                if (tmpDateBeg != null) {
                    eventList.add(
                        Event(
                            -1,
                            currentMonth.value!!.data!!.mainActivity,
                            false,
                            null,
                            tmpDateBeg,
                            tmpDateEnd!!,
                            tmpMomentBeg!!,
                            tmpMomentEnd!!,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            ""
                        )
                    )
                    tmpDateBeg = null
                }
            }
        }
        // Closes a run still open after the last day.
        if (tmpDateBeg != null) {
            eventList.add(
                Event(
                    -1,
                    currentMonth.value!!.data!!.mainActivity,
                    false,
                    null,
                    tmpDateBeg,
                    tmpDateEnd!!,
                    tmpMomentBeg!!,
                    tmpMomentEnd!!,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ""
                )
            )
        }
        // The fetched events are added after the synthetic ones, and sortDateList puts both in
        // date order.
        eventList.addAll(ArrayList(events.value!!.data!!))
        sortedEvents = sortDateList(eventList)
    }

    /**
     * Both bounds are inclusive, because after and before are strict: a day equal to endAt or
     * seniority is kept, and a null bound is not checked.
     */
    private fun isDayInInterval(day: Day): Boolean {
        val dateDay = stringToDate_yyyy_mm_dd(day.dateAt)
        val dateEnd = user.value!!.data!!.endAt

        if (dateEnd != null) {
            if (dateDay.after(stringToDate_yyyy_mm_dd(dateEnd)))
                return false
        }

        val dateStart = user.value!!.data!!.seniority
        if (dateStart != null) {
            if (dateDay.before(stringToDate_yyyy_mm_dd(dateStart)))
                return false
        }
        return true
    }

    /**
     * Bubble sort in place, ascending by startAt parsed as yyyy-MM-dd; a pass with no swap ends it
     * early, and equal dates keep their order.
     */
    private fun sortOvertimeList() {
        for (i in overtimes.size - 1 downTo 0) {
            var sorted = true
            for (j in 0 until i) {
                if (SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).parse(overtimes[j].startAt)
                        .after(SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).parse(overtimes[j + 1].startAt))
                ) {
                    Collections.swap(overtimes, j, j + 1)
                    sorted = false
                }
            }
            if (sorted) {
                break
            }
        }
    }

    /**
     * Bubble sort in place by startAt, returning the same list. For equal dates the left element
     * is moved right when it starts "pm", so an "am" event ends up before a "pm" one on the same
     * day.
     */
    private fun sortDateList(eventList: ArrayList<Event>): ArrayList<Event> {
        for (i in eventList.size - 1 downTo 0) {
            var sorted = true
            for (j in 0 until i) {
                val dateBeg = getSimpleDateFormatDependingOnVersion().parse(eventList[j].startAt)
                val dateEnd = getSimpleDateFormatDependingOnVersion().parse(eventList[j + 1].startAt)
                if (dateBeg == dateEnd) {
                    if (eventList[j].startMoment == "pm") {
                        Collections.swap(eventList, j, j + 1)
                        sorted = false
                    }
                } else if (dateBeg.after(dateEnd)) {
                    Collections.swap(eventList, j, j + 1)
                    sorted = false
                }
            }
            if (sorted) {
                break
            }
        }
        return eventList
    }

    /**
     * Bubble sort in place, ascending by dateAt, stopping after a pass with no swap; it returns
     * the same list.
     */
    private fun sortDaysList(daysList: ArrayList<Day>): ArrayList<Day> {
        for (i in daysList.size - 1 downTo 0) {
            var sorted = true
            for (j in 0 until i) {
                if (getSimpleDateFormatDependingOnVersion().parse(daysList[j].dateAt).after(
                        getSimpleDateFormatDependingOnVersion().parse(daysList[j + 1].dateAt))
                ) {
                    Collections.swap(daysList, j, j + 1)
                    sorted = false
                }
            }
            if (sorted) {
                break
            }
        }
        return daysList
    }

    /**
     * True only once all four receive paths have run since the last build reset the events flag.
     */
    private fun isAllReceived(): Boolean {
        return isEventsReceived && isCodeEventsReceived && isDaysReceived && isUserReceived
    }

    /**
     * Setting true then false sends observers a one-shot signal, and the stored value goes back to
     * false, so a new observer does not replay the click.
     */
    fun onCancelClick() {
        isCancelClick.value = true
        isCancelClick.value = false
    }

    fun getCurrentMonth(): MutableLiveData<Resource<Month>> {
        return   timesheetRepository.getCurrentMonth()
    }
    fun getEventOfCurrentMonth(): MutableLiveData<Resource<List<Event>>> {
        return   timesheetRepository.getEventOfCurrentMonth()
    }

    fun getDays(): MutableLiveData<Resource<List<Day>>>{
        return timesheetRepository.getDaysOfCurrentMonth()
    }
    fun httpGetMonth(): LiveData<Resource<Month>> {
        // Only the value present at call time is copied into currentMonth; later updates of the
        // returned request LiveData do not reach it.
        currentMonth.value = timesheetRepository.httpGetMonth(currentMonthToDisplay.value!!.monthValue, currentMonthToDisplay.value!!.year).value
        return  timesheetRepository.getCurrentMonth()
    }

    fun getAllEventCodes(): LiveData<Resource<List<EventCode>>> {
        // codeEvents keeps the request LiveData, but callers get the repository's event-code
        // LiveData.
        codeEvents = timesheetRepository.httpGetAllEventsCodes()
        return   timesheetRepository.getAllEventCode()
    }


    private fun loadAllEvents(id: Int) {
        // Replaces the LiveData that organizeHistory reads, so events from an earlier month are no
        // longer used.
        events = timesheetRepository.httpGetEventsOfMonth(id)
    }

    private fun httpGetDaysOfMonth(id: Int) {
        // daysLiveData is only assigned here; the days reach the build through daysReceived.
        daysLiveData = timesheetRepository.httpGetDaysOfMonth(id)
    }
}
