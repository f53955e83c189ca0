/*
 * Supports editing one existing timesheet event. It asks BoundariesEventRepository for the events
 * just before and after this one to limit the editable date range. It turns the event's date-time
 * strings into labels and Calendar millis. It recomputes the event's day count from a locally
 * cached list of half-days, and it fetches the event codes for the chosen interval, grouping them
 * by type. The event must be assigned before init(), which resolves its current code and copies
 * the cached half-days. setBoundariesDates must run before the moment setters, because they read
 * currentBoundariesEvents.
 */
package fr.renvebex.mysynchrone.viewmodel.timesheet

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import fr.renvebex.mysynchrone.model.repository.BoundariesEventRepository
import fr.renvebex.mysynchrone.model.timesheet.BoundariesEvent
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.utils.formatApiDate
import fr.renvebex.mysynchrone.utils.reverseFormatApiDate
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import java.util.Calendar
import java.util.Locale
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class ModifyEventViewModel : EventManagerVMAbstract() {
    /**
     * These stay empty strings until setBoundariesDates finds a previous or next event.
     */
    var minDate: String = ""
    var maxDate: String = ""
    var mYear = 0
    var mMonth = 0
    var mDay = 0
    /**
     * Must be assigned before init() or any other member that reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var event: Event
    /**
     * Set either by init() through an id lookup or by selectEvent; the setter is private, so only
     * this class changes it.
     */
    lateinit var eventCode: EventCode
        private set
    lateinit var currentBoundariesEvents: BoundariesEvent
    private lateinit var eventCodes: ArrayList<EventCode>
    var eventTypeHnoCodeList = ArrayList<EventCode>()
    var eventTypeAbsenceCodeList = ArrayList<EventCode>()
    var eventTypePresenceCodeList = ArrayList<EventCode>()
    /**
     * A new ArrayList, but the copy is shallow: its HalfDay objects are the repository's own, so
     * field writes in updateRodeMonthsHalfDays are visible through both.
     */
    private var rodedMonthsHalfDays = ArrayList<HalfDay>()
    private var tempEventHalfDays = ArrayList<HalfDay>()
    /**
     * Holds the code list from the last successful fetch in
     * getSubmitableEventTypeListsForSelectedArea.
     */
    private var mHttpEventsCodesLiveData = ArrayList<EventCode>()
    private var modifyEventRepo = BoundariesEventRepository

    val boundariesEvents: LiveData<Resource<BoundariesEvent>>
        get() = modifyEventRepo.boundariesEventsLiveData
    val modifiedEvent: LiveData<Resource<Event>>
        get() = modifyEventRepo.mHttpModifiedEventLiveData

    /**
     * Sends the event as currently mutated and returns the same repository LiveData that
     * modifiedEvent exposes.
     */
    fun httpPatchModifiedEvent(): LiveData<Resource<Event>>{
        modifyEventRepo.httpPatchEvent(event)
        return modifyEventRepo.mHttpModifiedEventLiveData
    }

    /**
     * Returns the repository's boundariesEvents member, not the boundariesEventsLiveData member
     * that the property above reads.
     */
    fun httpGetBoundariesEvents(): LiveData<Resource<BoundariesEvent>>{
        modifyEventRepo.httpGetBoundariesEvents(event.id)
        return modifyEventRepo.boundariesEvents
    }

    fun getRodeHalfdays(){
        // Both !! throw if the repository LiveData has no value or no data yet.
        rodedMonthsHalfDays = ArrayList(timesheetRepository.mCurrentRodeMonthsHalfDays.value!!.data!!)
    }

    /**
     * A previous event ending in the afternoon of day D frees nothing on D, so minDate becomes
     * D+1; one ending in the morning leaves D's afternoon free, so minDate stays D. The next event
     * is handled the same way: a morning start on day E gives maxDate E-1.
     */
    fun setBoundariesDates(boundariesEvents: BoundariesEvent){
        currentBoundariesEvents = boundariesEvents
        if (boundariesEvents.previous != null){
            minDate = if (currentBoundariesEvents.previous?.endMoment == "pm"){
                // getDateFromString keeps only the calendar date, so plusDays moves whole days;
                // the result is formatted back with reverseFormatApiDate.
                reverseFormatApiDate(getDateFromString(currentBoundariesEvents.previous!!.endAt).plusDays(1).toString())
            }else{
                currentBoundariesEvents.previous!!.endAt
            }
        }
        if (boundariesEvents.next != null){
            maxDate = if (currentBoundariesEvents.next?.startMoment == "am"){
                reverseFormatApiDate(getDateFromString(currentBoundariesEvents.next!!.startAt).minusDays(1).toString())
            }else{
                currentBoundariesEvents.next!!.startAt
            }
        }
    }

    /**
     * threeten months run 1 to 12 and Calendar months run 0 to 11, so March (3) becomes 2. The
     * hour, minute and second fields keep the current time from getInstance, so the millis are not
     * midnight.
     */
    fun getDateConvertInLong(apiDate: String): Long{
        val cal: Calendar = Calendar.getInstance(Locale.FRANCE)
        cal[Calendar.YEAR] = getDateFromString(apiDate).year
        cal[Calendar.MONTH] = getDateFromString(apiDate).month.value-1
        cal[Calendar.DAY_OF_MONTH] = getDateFromString(apiDate).dayOfMonth
        return cal.timeInMillis
    }

    /**
     * eventCodes must be loaded before the lookup, and the event must already be set.
     */
    fun init(){
        eventCodes = timesheetRepository.localAllEventsCodes
        getEventCodeFromLocalEvent()
        getRodeHalfdays()
    }

    /**
     * The last matching code wins; if no id matches, eventCode stays uninitialized.
     */
    private fun getEventCodeFromLocalEvent(){
        eventCodes.forEach {
            if (event.event_code == it.id){
                eventCode = it
            }
        }
    }

    /**
     * Defaults to a morning start. If the event starts on the day the previous event ends and that
     * event ends in the morning, only the afternoon is free, so the start becomes pm. Returns the
     * label.
     */
    fun setStartMomentDependingOfPreviousEvent(): String{
        event.startMoment = "am"
        if (currentBoundariesEvents.previous != null){
            if (formatApiDate(event.startAt) == formatApiDate(currentBoundariesEvents.previous!!.endAt)){
                if (currentBoundariesEvents.previous?.endMoment == "am"){
                    event.startMoment = "pm"
                }
            }
        }
        return setStartMoment()
    }

    /**
     * Mirrors the start rule: if the next event starts in the afternoon of the event's end day,
     * the end moves to the morning.
     */
    fun setEndMomentDependingOfPreviousEvent(): String{
        event.endMoment = "pm"
        if (currentBoundariesEvents.next != null){
            if (formatApiDate(event.endAt) == formatApiDate(currentBoundariesEvents.next!!.startAt)){
                if (currentBoundariesEvents.next?.startMoment == "pm"){
                    event.endMoment = "am"
                }
            }
        }
        return setEndMoment()
    }

    private fun apiDateFormat(apiDate: String): String{
        // ofPattern uses the default locale, so weekday and month names follow the device
        // language.
        val formatter = DateTimeFormatter.ofPattern("EE dd MMMM")
        return getDateFromString(apiDate).format(formatter).toString()
    }

    /**
     * ISO_OFFSET_DATE_TIME needs a time and an offset in the string, or parse throws
     * DateTimeParseException; the time and offset are dropped.
     */
    fun getDateFromString(apiDate: String): LocalDate {
        val formatter: DateTimeFormatter =
            DateTimeFormatter.ISO_OFFSET_DATE_TIME
        return LocalDate.parse(apiDate, formatter)
    }

    fun setStartDate(): String{
        return apiDateFormat(event.startAt)
    }

    fun setStartMoment(): String{
        // Any value other than "am", null included, gives "Midi".
        return if (event.startMoment == "am") "Matin" else "Midi"
    }

    fun setEndDate(): String{
        return apiDateFormat(event.endAt)
    }

    fun setEndMoment(): String{
        // A morning end means the event stops at noon, hence "Midi"; any other value gives "Soir".
        return if (event.endMoment == "am") "Midi" else "Soir"
    }

    /**
     * days_count!! throws if it is null; a Float prints as "1.0 jour" or "2.5 jours".
     */
    fun setDaysTotal(): String{
        return if (event.days_count!! >= 2.0){
            event.days_count.toString() + " jours"
        }else{
            event.days_count.toString() + " jour"
        }
    }

    /**
     * Example: Monday to Friday gives 4 days, plus 1, so 5. Starting pm and ending am each
     * subtract 0.5, which leaves 4.0, minus any non-worked half-days in between.
     */
    fun setNumberOfDays(){
        val startDate = getDateFromString(event.startAt)
        val endDate = getDateFromString(event.endAt)
        // atStartOfDay gives both ends the same time of day, so toDays counts whole days.
        val duration = Duration.between(startDate.atStartOfDay(), endDate.atStartOfDay())
        var daysCount = duration.toDays().plus(1f)
        daysCount -= countNbNonWorkedDaysInEventInterval().toFloat()
        if (event.startMoment == "pm"){daysCount -= 0.5f}
        if (event.endMoment == "am"){daysCount-= 0.5f}
        event.days_count = daysCount
    }

    /**
     * Only half-days strictly after the start date and strictly before the end date count; those
     * on the start or end day are not subtracted. Each one adds 0.5, so a weekend day with am and
     * pm entries adds 1.0.
     */
    private fun countNbNonWorkedDaysInEventInterval(): Double{
        var nonWorkedDaysCounter = 0.0
        rodedMonthsHalfDays.forEach {
            if (it.workingState == "weekend" ||  it.workingState == "public_holiday" || it.workingState == "partial"){
                if(
                    getDateFromString(it.dateAt).isAfter(getDateFromString(event.startAt)) &&
                    getDateFromString(it.dateAt).isBefore(getDateFromString(event.endAt))

                ){
                    nonWorkedDaysCounter += 0.5
                }
            }
        }
        return nonWorkedDaysCounter
    }

    /**
     * Any other type string changes nothing. position must index the list that the fetch filled,
     * or an IndexOutOfBoundsException is thrown.
     */
    fun selectEvent(position: Int, type: String){
        when(type){
            "absence" -> {
                event.event_code = eventTypeAbsenceCodeList[position].id
                eventCode = eventTypeAbsenceCodeList[position]
            }
            "activity" -> {
                event.event_code = eventTypePresenceCodeList[position].id
                eventCode = eventTypePresenceCodeList[position]
            }
        }
    }

    /**
     * Any type other than "absence", "hno" included, gets the presence list.
     */
    fun getEventCodeListDependingOfType(): ArrayList<EventCode>{
        return if (eventCode.type == "absence")
            eventTypeAbsenceCodeList
        else
            eventTypePresenceCodeList
    }

    /**
     * The lists are never cleared. A new fetch only appends codes whose id is not already there,
     * and codes missing from the new response stay. Other types are ignored.
     */
    private fun createListsByCategories(){
        mHttpEventsCodesLiveData.forEach {
            when{

                it.type == "absence" -> {if (!doesListContainsCurrentEvent(eventTypeAbsenceCodeList, it)) {eventTypeAbsenceCodeList.add(it)}}

                it.type == "hno" -> {if (!doesListContainsCurrentEvent(eventTypeHnoCodeList, it)) {eventTypeHnoCodeList.add(it)}}

                it.type == "activity" -> {if (!doesListContainsCurrentEvent(eventTypePresenceCodeList, it)) {eventTypePresenceCodeList.add(it)}}
            }
        }
    }

    /**
     * Descending order puts the highest priority first.
     */
    private fun sortAllTypeLists(){
        if (eventTypeAbsenceCodeList.size > 1)
            eventTypeAbsenceCodeList.sortByDescending { it.priority }
        if (eventTypePresenceCodeList.size > 1)
            eventTypePresenceCodeList.sortByDescending { it.priority }
        if (eventTypeHnoCodeList.size > 1){
            eventTypeHnoCodeList.sortByDescending { it.priority }
        }
    }

    private fun doesListContainsCurrentEvent(list: ArrayList<EventCode>, currentEventCode: EventCode): Boolean{
        return list.any{it.id == currentEventCode.id}
    }

    /**
     * Walks each date from start to end inclusive, adding a worked am and pm HalfDay with id -1
     * unless the cache marks that half as not worked. Example: three days whose middle day is a
     * weekend give 4 entries.
     */
    fun createTempEventHalfDays(){
        var currentDay = getDateFromString(event.startAt)
        val tempEventHalfDaysList = ArrayList<HalfDay>()
        while ( currentDay.isBefore(getDateFromString(event.endAt).plusDays(1)) ){
            if (isDayMorningWorked(currentDay)){
                tempEventHalfDaysList.add(HalfDay(-1, -1, workingState = "worked", isCurrentlySelected = true , moment = "am", dateAt = reverseFormatApiDate(currentDay.toString())))
            }
            if (isDayAfternoonWorked(currentDay)){
                tempEventHalfDaysList.add(HalfDay(-1, -1, workingState = "worked", isCurrentlySelected = true, moment="pm", dateAt = reverseFormatApiDate(currentDay.toString())))
            }
            currentDay = currentDay.plusDays(1)
        }
        updateRodeMonthsHalfDays(tempEventHalfDaysList)
        tempEventHalfDays = tempEventHalfDaysList
    }

    /**
     * If any id matches, the matches are overwritten field by field and nothing is appended; the
     * whole list is appended only when no id matches. With id -1 entries already cached, a later
     * call overwrites them and adds nothing.
     */
    fun updateRodeMonthsHalfDays(monthsHalfDaysToAdd: List<HalfDay>){
        //TODO : optimisable
        var allHalfDaysHaveToBeAdded = true
        rodedMonthsHalfDays.forEach {
            monthsHalfDaysToAdd.forEach {newHalfDays ->
                if (it.id == newHalfDays.id){
                    it.event = newHalfDays.event
                    it.dateAt = newHalfDays.dateAt
                    it.moment = newHalfDays.moment
                    it.workingState = newHalfDays.workingState
                    allHalfDaysHaveToBeAdded = false
                }
            }
        }
        if (allHalfDaysHaveToBeAdded){
            rodedMonthsHalfDays.addAll(monthsHalfDaysToAdd)
        }
    }

    /**
     * Any non-worked morning entry for the date gives false; dates missing from the cache count as
     * worked.
     */
    private fun isDayMorningWorked(currentDay: LocalDate): Boolean{
        rodedMonthsHalfDays.forEach {
            if (formatApiDate(it.dateAt) == currentDay.toString()){
                if (it.workingState != "worked" && it.moment == "am"){
                    return false
                }
            }
        }
        return true
    }

    private fun isDayAfternoonWorked(currentDay: LocalDate): Boolean{
        rodedMonthsHalfDays.forEach {
            if (formatApiDate(it.dateAt) == currentDay.toString()){
                if (it.workingState != "worked" && it.moment == "pm"){
                    return false
                }
            }
        }
        return true
    }

    /**
     * Each call adds a new observer tied to viewLifecycleOwner. The lists are filled
     * asynchronously, only on SUCCESS.
     */
    fun getSubmitableEventTypeListsForSelectedArea(viewLifecycleOwner: LifecycleOwner){
        codeEventRepository.httpGetEventsCodes(
            formatApiDate(event.startAt),
            formatApiDate(event.endAt)
        ).observe(viewLifecycleOwner){
            when(it.status){
                Status.SUCCESS -> {
                    // data!! throws if a SUCCESS result has no data.
                    mHttpEventsCodesLiveData = it.data!!
                    //TODO Vérifier filtrage liste
                    createListsByCategories()
                    sortAllTypeLists()
                }
                Status.ERROR -> {
                    println(it.message)
                }
                Status.LOADING -> {
                    //TODO progress bar
                }
                else -> {}
            }

        }
    }

    fun setRemoteWorkingToTrue(){
        event.remoteWorking = true
    }

    fun setRemoteWorkingToFalse(){
        event.remoteWorking = false
    }

}
