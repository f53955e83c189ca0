/*
 * Builds a descending absence history that can span several years. getAbsenceEvents starts a fetch
 * for yearToRetrieve. Each non-empty result reported through eventsReceive is appended to
 * completeAbsenceEvents, while an empty one makes it step back one year, at most once per
 * instance. Codes arrive separately through codeEventsReceive, and rows are published only once
 * both kinds of data have been reported. clearData resets the year and the accumulated events but
 * leaves the codes and the step-back guard as they are.
 */
package fr.renvebex.mysynchrone.viewmodel.timesheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.renvebex.mysynchrone.model.repository.UserRepository
import fr.renvebex.mysynchrone.model.timesheet.AbsenceHistory
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.utils.simpleDateFormatDependingOnVersion
import fr.renvebex.mysynchrone.utils.state.Resource
import java.util.Collections
import java.util.Date
import java.util.TimeZone
import org.threeten.bp.YearMonth

class HistoryViewModel : EventManagerVMAbstract() {

    /**
     * Read only after codeEventsReceive has set the codes flag, so it is assigned before any use.
     */
    private lateinit var codeEventsLocalStorage: ArrayList<EventCode>

    private var isCodeEventsReceived: Boolean = false
    private var isEventsReceived: Boolean = false

    private val userRepository = UserRepository
    private var user: LiveData<Resource<User>> = MutableLiveData()

    private var absenceHistoryItems = MutableLiveData<ArrayList<AbsenceHistory>>()
    private var absenceEvents = MutableLiveData<Resource<List<Event>>>()
    /**
     * Accumulates the events of every year received, so that each published history holds them
     * all; clearData empties it.
     */
    private val completeAbsenceEvents = ArrayList<Event>()

    /* current year first, then each year before */
    private var yearToRetrieve = YearMonth.now().year

    private var codeEvents = MutableLiveData<Resource<List<EventCode>>>()

    fun getAbsenceHistoryItems(): LiveData<ArrayList<AbsenceHistory>> {
        return absenceHistoryItems
    }

    private fun populateAbsenceHistoryItems() {
        if (allIsReceived()) {
            // Cleared before building, so the next year's events must be reported again before
            // another rebuild.
            isEventsReceived = false
            val absenceHistoryItems = ArrayList<AbsenceHistory>()
            // sortDateList sorts completeAbsenceEvents in place and returns that same list, so the
            // reverse below leaves the accumulator in descending order; the next build sorts it
            // again.
            val ascendingDateEvents =
                sortDateList(completeAbsenceEvents)                                // Ascending date
            ascendingDateEvents.reverse()                                        // Descending date
            // Kept across iterations, so an event whose code matches nothing reuses the previous
            // description, or an empty one for the first event.
            var eventCodeDescription = ""

            for (event in ascendingDateEvents) {
                for (code in codeEventsLocalStorage) {
                    if (event.event_code == code.id) {
                        eventCodeDescription = code.description
                    }
                }
                // state is unwrapped with !!, so an event with a null state throws here.
                absenceHistoryItems.add(
                    AbsenceHistory(
                        event.startAt, event.endAt,
                        event.startMoment, event.endMoment, event.days_count, eventCodeDescription,
                        event.state!!, event.createdAt, event.validated1At,
                        event.validated1ByName
                    )
                )
            }
            this.absenceHistoryItems.value = absenceHistoryItems
        }
    }

    private fun allIsReceived(): Boolean {
        return isCodeEventsReceived && isEventsReceived
    }

    /**
     * Points user at the repository's active-user LiveData, starts the fetch, and returns that
     * same LiveData.
     */
    fun getUser(): LiveData<Resource<User>> {
        user = userRepository.mActiveUserMutableData
        loadUser()
        return userRepository.mActiveUserMutableData
    }

    private fun loadUser() {
        userRepository.httpGetActiveUser()
    }

    fun getAllEventCodes(): LiveData<Resource<List<EventCode>>> {
        codeEvents = timesheetRepository.httpGetAllEventsCodes()
        return timesheetRepository.getAllEventCode()
    }

    fun codeEventsReceive(codeEventsRetrieved: ArrayList<EventCode>) {
        codeEventsLocalStorage = codeEventsRetrieved
        isCodeEventsReceived = true
        populateAbsenceHistoryItems()
    }

    /**
     * One-shot guard. After the first empty year triggers loadOneMoreYear, later empty results are
     * ignored, and clearData does not reset it.
     */
    private var isToCheck = true
    fun eventsReceive() {
        if (isNotLastYear()) {                /* data received: keep it, otherwise try the year before once */
            // += appends this year's events to the accumulator. The !! holds because isNotLastYear
            // has just confirmed non-empty data.
            completeAbsenceEvents += absenceEvents.value!!.data!!
            isEventsReceived = true
            populateAbsenceHistoryItems()
        } else {
            if (isToCheck) {
                isToCheck = false
                loadOneMoreYear()
            }
        }
    }

    private fun isNotLastYear(): Boolean {
        // False when there is no value yet, when data is null, or when the list is empty.
        return !absenceEvents.value?.data.isNullOrEmpty()
    }

    fun loadOneMoreYear() {
        yearToRetrieve--
        reloadAbsenceEvents()
    }

    private fun loadAbsenceEvents() {
        absenceEvents =
            timesheetRepository.httpGetAbsenceOfYear(yearToRetrieve)
    }

    fun clearData() {
        yearToRetrieve = YearMonth.now().year
        isEventsReceived = false
        completeAbsenceEvents.clear()
    }

    /**
     * Starts the fetch into absenceEvents, which eventsReceive reads, and returns the repository's
     * absence-event LiveData for observing.
     */
    fun getAbsenceEvents(): MutableLiveData<Resource<List<Event>>> {
        loadAbsenceEvents()
        return timesheetRepository.getAbsenceEvent()
    }

    private fun reloadAbsenceEvents() {
        loadAbsenceEvents()
    }

    /**
     * In-place bubble sort. Each pass moves the latest startAt to index j, and passes end after
     * one without swaps or when j reaches 0. On equal dates, a pm event moves after its neighbour.
     * Empty and single-element lists come back unchanged.
     */
    private fun sortDateList(eventList: ArrayList<Event>): ArrayList<Event> {
        var swapped: Boolean
        var j = eventList.size - 1
        do {
            swapped = true
            if (j > 0) {
                for (i in 0 until j) {
                    val event1Date = formatApiDate(eventList[i].startAt)
                    val event2Date = formatApiDate(eventList[i + 1].startAt)
                    if (event1Date == event2Date) {
                        if (eventList[i].startMoment == "pm") {
                            Collections.swap(eventList, i, i + 1)
                            swapped = false
                        }
                    } else {
                        if (event1Date.after(event2Date)) {
                            Collections.swap(eventList, i, i + 1)
                            swapped = false
                        }
                    }
                }
            }
            j--
        } while (!swapped)
        return eventList
    }

    /**
     * Sets the shared formatter's zone to Europe/Paris before each parse; unparseable text throws
     * ParseException.
     */
    fun formatApiDate(apiDate: String): Date {
        val dateFormat = simpleDateFormatDependingOnVersion

        dateFormat.timeZone = TimeZone.getTimeZone("Europe/Paris")
        return dateFormat.parse(apiDate)
    }
}
