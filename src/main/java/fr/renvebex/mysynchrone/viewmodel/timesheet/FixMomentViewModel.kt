/*
 * Manages the choice of whether a user-created timesheet event starts in the morning or at noon
 * and ends at noon or in the evening, and keeps the read months' half-day list in step with that
 * choice. init loads the event, its code, the months' events and half-days from
 * timesheetRepository. setBoundariesEvent then applies the neighbouring events fetched through
 * httpGetBoundariesEvents. The two switch methods flip isStartMorning or isEndEvening, update the
 * label LiveData and add or drop a half-day entry. onSubmitClick counts the selected half-days,
 * writes am/pm moments onto the event and stores it back in the repository.
 */
package fr.renvebex.mysynchrone.viewmodel.timesheet

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.renvebex.mysynchrone.model.repository.BoundariesEventRepository
import fr.renvebex.mysynchrone.model.timesheet.BoundariesEvent
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.utils.apiDateFormatEEddMMMM
import fr.renvebex.mysynchrone.utils.apiDateLiteralFormatEEddMMMM
import fr.renvebex.mysynchrone.utils.getDateTimeFormatterDependingOnVersion
import fr.renvebex.mysynchrone.utils.state.Resource
import org.threeten.bp.YearMonth

class FixMomentViewModel : TimeSheetVMAbstract() {

    private val boundariesEventRepository = BoundariesEventRepository

    private lateinit var openNextFragment: MutableLiveData<Boolean>
    private lateinit var enableButtons: MutableLiveData<Boolean>
    private lateinit var startString: MutableLiveData<String>
    private lateinit var endString: MutableLiveData<String>
    private lateinit var currentEvent: Event
    private lateinit var currentEventCode: EventCode
    private lateinit var rodedMonthsHalfDays: MutableLiveData<List<HalfDay>>
    private lateinit var allEventCodes: ArrayList<EventCode>
    private lateinit var rodeMonthEvents: ArrayList<Event>
    private lateinit var currentBoundariesEvent: BoundariesEvent


    /**
     * Must run before any other member, since every lateinit field is set here. It throws if the
     * repository has no user-created event, event code or half-day data. It resets both moments to
     * a full morning-to-evening span.
     */
    fun init() {
        startString = MutableLiveData("Matin")
        endString = MutableLiveData("Soir")
        openNextFragment = MutableLiveData(false)
        enableButtons = MutableLiveData(false)
        isStartMorning = true
        isEndEvening = true
        currentEvent = timesheetRepository.getUserCreatedEvent()!!
        currentEventCode = timesheetRepository.getUserCreatedEventCode()!!
        rodeMonthEvents = timesheetRepository.getCurrentRodeMonthsEvents()
        // Wraps the repository's half-day list in a separate MutableLiveData. Later edits assign
        // new lists here, so the repository's own list object is not modified.
        rodedMonthsHalfDays = MutableLiveData(timesheetRepository.mCurrentRodeMonthsHalfDays.value!!.data!!)
        allEventCodes = timesheetRepository.localAllEventsCodes
    }

    fun getCurrentRodeMonthEvents(): ArrayList<Event> {
        return rodeMonthEvents
    }

    /**
     * Call this after init and before the switch methods, which read currentBoundariesEvent when
     * moving back to morning or evening.
     */
    fun setBoundariesEvent(boundariesEvent: BoundariesEvent) {
        currentBoundariesEvent = boundariesEvent
        changeStartAndEndString()
    }

    /**
     * Starts the lookup keyed by the event's start date and returns the repository's shared
     * LiveData. The caller observes it and passes the result to setBoundariesEvent.
     */
    fun httpGetBoundariesEvents(): LiveData<Resource<BoundariesEvent>> {
        boundariesEventRepository.httpGetBoundariesEventsByDate(currentEvent.startAt)
        return boundariesEventRepository.boundariesEventDateLiveData
    }

    fun getAllEventCodes(): ArrayList<EventCode> {
        return allEventCodes
    }

    fun getCurrentEventCode(): EventCode {
        return currentEventCode
    }

    fun getCurrentEvent(): Event {
        return currentEvent
    }

    fun getCurrentRodeMonthsHalfDays(): MutableLiveData<List<HalfDay>> {
        return rodedMonthsHalfDays
    }

    fun getOpenNextFragment(): LiveData<Boolean> {
        return openNextFragment
    }

    fun getEnableButtons(): MutableLiveData<Boolean> {
        return enableButtons
    }

    fun getStartString(): LiveData<String> {
        return startString
    }

    fun getEndString(): LiveData<String> {
        return endString
    }

    /**
     * A toggle is allowed when the event spans several dates, or when it is a one-day event still
     * ending in the evening. For a one-day event ending at noon, the start stays at morning, so
     * the span never becomes noon to noon. Blocked toggles only re-enable the buttons. Example: a
     * one-day event from morning to evening toggles to Midi, and its am half-day is removed.
     */
    fun switchStartMoment() {
        if ((currentEvent.startAt == currentEvent.endAt && isEndEvening) || (currentEvent.startAt != currentEvent.endAt)) {
            if (isStartMorning) {
                isStartMorning = false
                startString.value = "Midi"
                removeStartHalfDay()
            } else {
                if (currentBoundariesEvent.previous != null) {
                    // The start cannot go back to the morning when the previous event ends that day
                    if (currentBoundariesEvent.previous!!.endAt != currentEvent.startAt) {
                        isStartMorning = true
                        startString.value = "Matin"
                        addStartHalfDay()
                    }
                } else {
                    isStartMorning = true
                    startString.value = "Matin"
                    addStartHalfDay()
                }
            }
        } else {
            Log.wtf("does it ", "work ?")
            keepDisplay()
        }
    }

    /**
     * Mirrors switchStartMoment. On a one-day event, the end can only move while the start is
     * still in the morning.
     */
    fun switchEndMoment() {
        if (currentEvent.startAt != currentEvent.endAt || isStartMorning) {
            if (isEndEvening) {
                isEndEvening = false
                endString.value = "Midi"
                removeEndHalfDay()
            } else {
                if (currentBoundariesEvent.next != null) {
                    // The end cannot go back to the evening when the next event starts that day
                    if (currentBoundariesEvent.next!!.startAt != currentEvent.endAt) {
                        isEndEvening = true
                        endString.value = "Soir"
                        addEndHalfDay()
                    }
                } else {
                    isEndEvening = true
                    endString.value = "Soir"
                    addEndHalfDay()
                }
            }
        } else {
            keepDisplay()
        }
    }

    /**
     * Only narrows the span, never widens it. A neighbour ending on the start date forces a noon
     * start. A neighbour starting on the end date forces a noon end.
     */
    private fun changeStartAndEndString() {
        if (currentBoundariesEvent.previous != null) {
            if (currentBoundariesEvent.previous!!.endAt == currentEvent.startAt) {
                isStartMorning = false
                startString.value = "Midi"
                removeStartHalfDay()
            }
        }
        if (currentBoundariesEvent.next != null) {
            if (currentBoundariesEvent.next!!.startAt == currentEvent.endAt) {
                isEndEvening = false
                endString.value = "Midi"
                removeEndHalfDay()
            }
        }
    }

    private fun keepDisplay() {
        enableButtons.value = true
        return
    }

    /**
     * Because forEachIndexed keeps overwriting the index, the last matching entry is removed. Only
     * entries with event -1 match, so half-days tied to other events are kept.
     */
    private fun removeStartHalfDay() {
        val listRodeMonthsHalfDay = ArrayList(rodedMonthsHalfDays.value!!)
        var indexToRemove = -1
        listRodeMonthsHalfDay.forEachIndexed { index, halfDay ->
            if (halfDay.dateAt == currentEvent.startAt && halfDay.moment == "am" && halfDay.event == -1)
                indexToRemove = index
        }
        // If no matching free morning half-day is found, indexToRemove stays -1 and nothing is
        // removed.
        if (indexToRemove >= 0)
            listRodeMonthsHalfDay.removeAt(indexToRemove)
        // Assigning a new list, even an unchanged copy, notifies observers.
        rodedMonthsHalfDays.value = listRodeMonthsHalfDay
        return
    }

    private fun addStartHalfDay() {
        // Appends at the end of the list, not in date order.
        rodedMonthsHalfDays.value = listOf(*rodedMonthsHalfDays.value!!.toTypedArray(), HalfDay(-1, -1, "am", "worked", currentEvent.startAt, true))
    }

    private fun removeEndHalfDay() {
        val listRodeMonthsHalfDay = ArrayList(rodedMonthsHalfDays.value!!)
        var indexToRemove = -1
        listRodeMonthsHalfDay.forEachIndexed { index, halfDay ->
            if (halfDay.dateAt == currentEvent.endAt && halfDay.moment == "pm" && halfDay.event == -1)
                indexToRemove = index
        }
        if (indexToRemove >= 0)
            listRodeMonthsHalfDay.removeAt(indexToRemove)
        rodedMonthsHalfDays.value = listRodeMonthsHalfDay
        return
    }

    private fun addEndHalfDay() {
        rodedMonthsHalfDays.value = listOf(*rodedMonthsHalfDays.value!!.toTypedArray(), HalfDay(-1, -1, "pm", "worked", currentEvent.endAt, true))
    }

    /**
     * setNumberOfDays must run before saveMoments, which stores currentEvent with its day count.
     * Setting true then false sends one navigation signal. Later observers then see false and do
     * not reopen the next fragment.
     */
    fun onSubmitClick() {

        setNumberOfDays()
        saveMoments()
        openNextFragment.value = true
        openNextFragment.value = false

    }

    /**
     * Each selected half-day that is not a weekend adds 0.5. Example: Monday am and pm plus
     * Tuesday am, all selected, give 1.5. Weekend or unselected entries add nothing.
     */
    private fun setNumberOfDays() {
        var daysCount = 0.0
        for (halfday in rodedMonthsHalfDays.value!!) {
            if (halfday.workingState != "weekend" && halfday.isCurrentlySelected) {
                daysCount += 0.5
            }
        }
        currentEvent.days_count = daysCount.toFloat()
    }

    /**
     * A morning start is stored as "am" and a noon start as "pm". An evening end is stored as "pm"
     * and a noon end as "am".
     */
    private fun saveMoments() {
        if (isStartMorning) {
            currentEvent.startMoment = "am"
        } else {
            currentEvent.startMoment = "pm"
        }
        if (isEndEvening) {
            currentEvent.endMoment = "pm"
        } else {
            currentEvent.endMoment = "am"
        }
        timesheetRepository.setUserCreatedEvent(currentEvent)
        return
    }


    /**
     * Uses the literal format unless its result is 16 characters or longer, then falls back to
     * apiDateFormatEEddMMMM.
     */
    fun setStartDate(): String {
        var dateString = apiDateLiteralFormatEEddMMMM(currentEvent.startAt)
        if (dateString.length >= 16)
            dateString = apiDateFormatEEddMMMM(currentEvent.startAt)
        return dateString
    }

    /**
     * Same length rule as setStartDate, applied to the end date.
     */
    fun setEndDate(): String {
        var dateString = apiDateLiteralFormatEEddMMMM(currentEvent.endAt)
        if (dateString.length >= 16)
            dateString = apiDateFormatEEddMMMM(currentEvent.endAt)
        return dateString
    }

    /**
     * Parses each dateAt with the version-dependent formatter and returns true at the first
     * selected half-day in the given month. A dateAt the formatter cannot parse makes
     * YearMonth.parse throw.
     */
    fun isHalfDaysInTheMonth(month: YearMonth): Boolean {
        for (halfDay in rodedMonthsHalfDays.value!!) {
            if (YearMonth.parse(halfDay.dateAt, getDateTimeFormatterDependingOnVersion()) == month) {
                if (halfDay.isCurrentlySelected) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True means the event starts in the morning. False means it starts at noon. init sets it
     * again before use.
     */
    private var isStartMorning = true
    /**
     * True means the event ends in the evening. False means it ends at noon.
     */
    private var isEndEvening = true
}
