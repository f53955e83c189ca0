/*
 * Drives an event-type picker for the event the user is creating. It loads that event from the
 * timesheet repository and fetches the event codes valid for its start and end dates. It splits
 * those codes by type into activity, absence and hno lists, sorts each by priority, and writes the
 * code the user picks back to the repository. init must run before any other method, because every
 * request and selection reads the lateinit event. The category lists fill only when a SUCCESS
 * result reaches getSubmitableEventTypeListsForSelectedArea, so the sub-view setters and
 * selectEvent depend on that having happened.
 */
package fr.renvebex.mysynchrone.viewmodel.timesheet

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode
import fr.renvebex.mysynchrone.utils.formatApiDate
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status

class TypeViewModel : EventManagerVMAbstract() {
    /**
     * Set only by init; any method that reads it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var event: Event
    var eventCodeList = ArrayList<EventCode>()
    var eventTypeHnoCodeList = ArrayList<EventCode>()
    var eventTypeAbsenceCodeList = ArrayList<EventCode>()
    var eventTypePresenceCodeList = ArrayList<EventCode>()
    /**
     * Stays uninitialized until selectEvent matches one of the three known types, which is why
     * selectEvent checks isInitialized.
     */
    private lateinit var selectedEventCode: EventCode
    private var codeEvents: LiveData<MutableList<EventCode>> = MutableLiveData()
    private var mHttpEventsCodesLiveData = ArrayList<EventCode>()

     /**
    Loads the event being created from the repository
     */
    fun init() {
        event = timesheetRepository.getUserCreatedEvent()!!
    }

    /**
     * Each call starts a new request for the event's date range and returns the repository
     * LiveData where the result is posted.
     */
    fun observeOvertimeCodes(): LiveData<Resource<List<OvertimeCode>>> {
        timesheetRepository.httpGetOvertimeCode(
            formatApiDate(event.startAt),
            formatApiDate(event.endAt)
        )
        return timesheetRepository.mHttpOvertimeCodeLiveData
    }

    fun observeEventCodes(): LiveData<Resource<List<EventCode>>> {
        timesheetRepository.httpGetEventsCodes(
            formatApiDate(event.startAt),
            formatApiDate(event.endAt)
        )
        return timesheetRepository.mHttpEventsCodesLiveData
    }

    /**
     * Emissions append to the lists rather than replace them, and the id check stops repeated
     * emissions from duplicating entries. Call clearAllList first if codes that are no longer
     * returned should disappear.
     */
    fun getSubmitableEventTypeListsForSelectedArea(viewLifecycleOwner: LifecycleOwner) {
        codeEventRepository.httpGetEventsCodes(formatApiDate(event.startAt), formatApiDate(event.endAt)).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // Replaces the cached list on every SUCCESS emission, then rebuilds the
                    // category lists from it.
                    mHttpEventsCodesLiveData = it.data!!
                    // A SUCCESS result with null data throws a NullPointerException here.
                    createListsByCategories()
                    sortAllTypeLists()
                }
                // On error the message is only printed, and the lists keep their previous
                // contents.
                Status.ERROR -> println(it.message)
                Status.LOADING -> {
                }
                else -> {}
            }
        }
    }

    fun clearAllList() {
        eventTypeHnoCodeList.clear()
        eventTypeAbsenceCodeList.clear()
        eventTypePresenceCodeList.clear()
        eventCodeList.clear()
    }

    /**
     * Each code goes into at most one list, chosen by its exact type string, and any other type is
     * dropped. For example, an "absence" code whose id is already in the absence list matches none
     * of the branches and is skipped.
     */
    private fun createListsByCategories() {
        mHttpEventsCodesLiveData.forEach {   //mHttpEventsCodesLiveData is the list that contains every fetched event code
            if (it.type == "absence" && !doesListContainsCurrentEvent(eventTypeAbsenceCodeList, it)) {
                eventTypeAbsenceCodeList.add(it)
            } else if (it.type == "hno" && !doesListContainsCurrentEvent(eventTypeHnoCodeList, it)) {
                eventTypeHnoCodeList.add(it)
            } else if (it.type == "activity" && !doesListContainsCurrentEvent(eventTypePresenceCodeList, it)) {
                eventTypePresenceCodeList.add(it)
            }
        }
    }


    /**
     * Compares ids only, so a refetched code with the same id but a new description keeps the
     * older entry.
     */
    private fun doesListContainsCurrentEvent(list: ArrayList<EventCode>, currentEventCode: EventCode): Boolean {
        for (i in 0 until list.size) {
            if (list[i].id == currentEventCode.id)
                return true
        }
        return false
    }

    /**
     * Puts the highest priority first: priorities 1, 3, 2 become 3, 2, 1. The sort is stable, so
     * codes with equal priority keep their fetch order.
     */
    private fun sortAllTypeLists() {
        if (eventTypeAbsenceCodeList.size > 1)
            eventTypeAbsenceCodeList.sortByDescending { it.priority }
        if (eventTypePresenceCodeList.size > 1)
            eventTypePresenceCodeList.sortByDescending { it.priority }
        if (eventTypeHnoCodeList.size > 1)
            eventTypeHnoCodeList.sortByDescending { it.priority }
    }

    /**
     * position indexes the sorted list for the given type, and an out-of-range position throws.
     * For an unknown type nothing is reassigned, but an event that already has a code is still
     * pushed again.
     */
    fun selectEvent(position: Int, type: String) {
        when (type) {
            "activity" -> {
                event.event_code = eventTypePresenceCodeList[position].id
                selectedEventCode = eventTypePresenceCodeList[position]
            }
            "absence" -> {
                event.event_code = eventTypeAbsenceCodeList[position].id
                selectedEventCode = eventTypeAbsenceCodeList[position]
            }
            "hno" -> {
                event.event_code = eventTypeHnoCodeList[position].id
                selectedEventCode = eventTypeHnoCodeList[position]
            }
        }
        // Pushes the event back to the repository with the code the when block above set.
        if (event.event_code != null)
            timesheetRepository.setUserCreatedEvent(event)
        if (this::selectedEventCode.isInitialized)
            timesheetRepository.setUserCreatedEventCode(selectedEventCode)

    }

    /**
     * Shows the first two activity codes, which after sorting are the highest priority ones. With
     * exactly one code, the second row and the see-more row are hidden. With no codes, no view
     * changes.
     */
    fun setActivitySubView(
        first_activity_tv: TextView,
        first_activity_code_tv: TextView,
        second_activity_tv: TextView,
        second_activity_code_tv: TextView,
        second_activity_container: ConstraintLayout,
        see_more_activity_container: ConstraintLayout
    ) {
        if (eventTypePresenceCodeList.isNotEmpty()) {
            first_activity_tv.text = eventTypePresenceCodeList[0].description
            first_activity_code_tv.text = eventTypePresenceCodeList[0].shortCode
            if (eventTypePresenceCodeList.size > 1) {
                second_activity_tv.text = eventTypePresenceCodeList[1].description
                second_activity_code_tv.text = eventTypePresenceCodeList[1].shortCode
            } else {
                second_activity_container.makeGone()
                see_more_activity_container.makeGone()
            }
        }
    }

    /**
     * Same rules as setActivitySubView, applied to the absence list.
     */
    fun setAbsenceSubView(
        first_absence_tv: TextView,
        first_absence_code_tv: TextView,
        second_absence_tv: TextView,
        second_absence_code_tv: TextView,
        second_absence_container: ConstraintLayout,
        see_more_absence_container: ConstraintLayout
    ) {
        if (eventTypeAbsenceCodeList.isNotEmpty()) {
            first_absence_tv.text = eventTypeAbsenceCodeList[0].description
            first_absence_code_tv.text = eventTypeAbsenceCodeList[0].shortCode
            if (eventTypeAbsenceCodeList.size > 1) {
                second_absence_tv.text = eventTypeAbsenceCodeList[1].description
                second_absence_code_tv.text = eventTypeAbsenceCodeList[1].shortCode
            } else {
                second_absence_container.makeGone()
                see_more_absence_container.makeGone()
            }
        }
    }

    /**
     * Always hides the absence layout, so at most one of the two layouts is visible afterwards.
     */
    fun onWorkingDaysClick(activityLayout: View, absenceLayout: View) {
        activityLayout.switchVisibility()
        absenceLayout.makeGone()
    }

    fun onAbsenceClick(absenceLayout: View, activityLayout: View) {
        absenceLayout.switchVisibility()
        activityLayout.makeGone()
    }

    /**
     * Toggles both views independently, so they swap only if exactly one of them starts out
     * visible.
     */
    fun switchTypeDisplay(typeFirstDisplay: View, typeRecyclerView: View) {
        typeFirstDisplay.switchVisibility()
        typeRecyclerView.switchVisibility()
    }

    /**
     * Treats any state other than GONE as shown, so an INVISIBLE view becomes GONE rather than
     * visible.
     */
    private fun View.switchVisibility() {
        if (this.visibility == View.GONE) {
            this.makeVisible()
        } else {
            this.makeGone()
        }
    }
}
