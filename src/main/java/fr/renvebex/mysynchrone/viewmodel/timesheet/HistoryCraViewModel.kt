/*
 * Drives a one-month timesheet history screen. The shown YearMonth starts at the current month in
 * zoneId, and previous/next move it and refetch that month from timesheetRepository. Once a Month
 * arrives, its events are loaded by id. Events and event codes are reported separately, through
 * eventsReceive and codeEventsReceive, and organizeHistory builds rows only after both have been
 * reported, giving each row its code's description and a color and sorting by start date with
 * morning before afternoon. getMonthToDisplay must run before getMonth or either click handler,
 * since they read its value with !!.
 */
package fr.renvebex.mysynchrone.viewmodel.timesheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.kizitonwose.calendarview.utils.previous
import com.kizitonwose.calendarview.utils.next
import fr.renvebex.mysynchrone.model.timesheet.CraTabRecyclerViewItem
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.Month
import fr.renvebex.mysynchrone.utils.simpleDateFormatDependingOnVersion
import fr.renvebex.mysynchrone.utils.state.ErrorDisplay
import fr.renvebex.mysynchrone.utils.state.ErrorMessage
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.zoneId
import java.util.Collections
import java.util.Date
import java.util.TimeZone
import org.threeten.bp.YearMonth

class HistoryCraViewModel : EventManagerVMAbstract() {

    /**
     * Readiness flags for organizeHistory. The events flag is cleared after each build, so a new
     * month waits for its own events, while the codes flag stays set and the stored codes are
     * reused.
     */
    private var isCodeEventsReceived: Boolean = false
    private var isEventsReceived: Boolean = false
    private var codeEvents: LiveData<Resource<List<EventCode>>> = MutableLiveData()
    private var events: LiveData<Resource<List<Event>>> = MutableLiveData()
    private var craHistoryItems: LiveData<List<CraTabRecyclerViewItem.CraTab>> =
        MutableLiveData()
    private var codeEventsLocalStorage = ArrayList<EventCode>()
    private var currentMonth = MutableLiveData<Resource<Month>>()
    private var currentMonthToDisplay = MutableLiveData<YearMonth>()

    /**
     * The flag inside this holder keeps a second alert from replacing one already shown. It is
     * changed in place, which does not notify observers.
     */
    private var errorDisplay = MutableLiveData(ErrorDisplay(false, null))

    fun getIsAlertDialogInDisplay(): LiveData<ErrorDisplay> {
        errorDisplay.value!!.isAlertDialogInDisplay = false
        return errorDisplay
    }

    fun displayAlertDialog(error: ErrorMessage?) {
        if (!errorDisplay.value!!.isAlertDialogInDisplay) {
            errorDisplay.value = ErrorDisplay(true, error)
        }
    }

    fun alertDialogClear() {
        errorDisplay.value!!.isAlertDialogInDisplay = false
    }

    fun reload() {
        getMonth()
        getAllEventCodes()
    }

    fun getMonthToDisplay(): LiveData<YearMonth> {
        currentMonthToDisplay = MutableLiveData(YearMonth.now(zoneId))
        return currentMonthToDisplay
    }

    /**
     * organizeHistory swaps in a new LiveData instead of setting a value, so this must be called
     * after eventsReceive to get the built list.
     */
    fun getCraHistoryItems(): LiveData<List<CraTabRecyclerViewItem.CraTab>> {
        return craHistoryItems
    }

    fun previousMonthClick() {
        currentMonthToDisplay.value = currentMonthToDisplay.value!!.previous
        currentMonth.value = Resource.loading()
        getMonth()
    }

    fun nextMonthClick() {
        currentMonthToDisplay.value = currentMonthToDisplay.value!!.next
        currentMonth.value = Resource.loading()
        getMonth()
    }

    fun monthReceive(month: Month) {
        loadAllEvents(month.id)
    }

    fun eventsReceive() {
        isEventsReceived = true
        organizeHistory()
    }

    fun codeEventsReceive(codeEventsRetrieved: ArrayList<EventCode>) {
        codeEventsLocalStorage = codeEventsRetrieved
        isCodeEventsReceived = true
        organizeHistory()
    }

    private fun organizeHistory() {
        if (isAllReceived()) {
            val craListHistory = ArrayList<CraTabRecyclerViewItem.CraTab>()
            // events.value is read with !!, so loadAllEvents must have run and its LiveData must
            // hold a value before eventsReceive.
            if (events.value!!.data != null) {
                // Declared outside the loop, so an event whose code matches no stored entry keeps
                // the previous event's type and color, or empty strings for the first event. With
                // duplicate ids, the last match wins.
                var type = ""
                var color = ""
                for (event in events.value!!.data!!) {
                    // eventCode
                    for (eventCode in codeEventsLocalStorage) {
                        if (event.event_code == eventCode.id) {
                            type = eventCode.description
                            color = getColorByAssociation(eventCode)
                        }
                    }
                    craListHistory.add(
                        CraTabRecyclerViewItem.CraTab(
                            event.startAt,
                            event.endAt,
                            event.startMoment,
                            event.endMoment,
                            type,
                            color,
                            event.remoteWorking
                        )
                    )
                }
            }

            craHistoryItems = MutableLiveData(sortDateList(craListHistory))
            isEventsReceived = false
        }
    }

    /**
     * Bubble sort in place. Each pass pushes the latest date to index j, and the loop stops after
     * a pass without swaps or once j reaches 0. Example with dates 12, 10, 11: pass one gives 10,
     * 12, 11 then 10, 11, 12; pass two compares 10 and 11, swaps nothing and ends. On equal dates,
     * a pm row moves after its neighbour.
     */
    private fun sortDateList(craListHistory: ArrayList<CraTabRecyclerViewItem.CraTab>): ArrayList<CraTabRecyclerViewItem.CraTab> {
        var swapped: Boolean
        var j = craListHistory.size - 1
        do {
            swapped = true
            if (j > 0) {
                for (i in 0 until j) {
                    var event1Date = formatApiDate(craListHistory[i].startDate!!)
                    var event2Date = formatApiDate(craListHistory[i + 1].startDate!!)
                    if (event1Date == event2Date) {
                        if (craListHistory[i].startHour == "pm") {
                            Collections.swap(craListHistory, i, i + 1)
                            swapped = false
                        }
                    } else {
                        if (event1Date.after(event2Date)) {
                            Collections.swap(craListHistory, i, i + 1)
                            swapped = false
                        }
                    }
                }
            }
            j--
        } while (!swapped)
        return craListHistory
    }

    /**
     * Sets the shared formatter's zone to Europe/Paris, a change that stays on that shared
     * instance, then parses. Unparseable text throws ParseException.
     */
    fun formatApiDate(apiDate: String): Date {
        val dateFormat = simpleDateFormatDependingOnVersion
        dateFormat.timeZone = TimeZone.getTimeZone("Europe/Paris")
        return dateFormat.parse(apiDate)!!
    }

    /**
     * Only these three exact type strings get their own color; any other type, including a
     * differently cased one, gets the fallback.
     */
    private fun getColorByAssociation(eventCode: EventCode): String {
        return when {
            eventCode.type == "hno" -> "#FDBC32"
            eventCode.type == "absence" -> "#A51160"
            eventCode.type == "activity" -> "#25B9D6"
            else -> "#B5C1CC"
        }
    }

    private fun isAllReceived(): Boolean {
        return isEventsReceived && isCodeEventsReceived
    }

    /**
     * Replaces currentMonth with the repository's LiveData on each call, so observers must
     * subscribe to the returned object. monthValue runs from 1 to 12.
     */
    fun getMonth(): LiveData<Resource<Month>> {
        currentMonth = timesheetRepository.httpGetMonth(
            currentMonthToDisplay.value!!.monthValue,
            currentMonthToDisplay.value!!.year
        )
        return currentMonth
    }

    fun getAllEventCodes(): LiveData<Resource<List<EventCode>>> {
        codeEvents = timesheetRepository.httpGetAllEventsCodes()
        return codeEvents
    }

    fun getAllEvents(): LiveData<Resource<List<Event>>> {
        return timesheetRepository.getEventOfCurrentMonth()
    }

    /**
     * eventsReceive later reads this field, so this must run before it.
     */
    private fun loadAllEvents(id: Int) {
        events = timesheetRepository.httpGetEventsOfMonth(id)
    }
}
