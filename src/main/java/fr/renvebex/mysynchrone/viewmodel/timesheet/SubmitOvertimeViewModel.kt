/*
 * Holds the state for submitting one overtime request, built on a draft, an event code and an
 * overtime code that the repository already stores. init must run before any other member, because
 * it loads those values and creates the LiveData and day lists that every other method uses. The
 * draft's span from startAt to endAt becomes one string per day, which feeds three lists: ticket
 * counts per day, hour ranges per day, and plain dates for constraints. Edits go into per-day
 * lists by index, the attach methods put those lists on the draft, and onSubmitClick validates the
 * draft and posts it only when it passes.
 */
package fr.renvebex.mysynchrone.viewmodel.timesheet

import androidx.lifecycle.MutableLiveData

import fr.renvebex.mysynchrone.model.timesheet.DateName
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.Overtime
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode
import fr.renvebex.mysynchrone.model.timesheet.OvertimeDay
import fr.renvebex.mysynchrone.model.timesheet.OvertimeHour
import fr.renvebex.mysynchrone.model.timesheet.OvertimeHoursPerDayItem
import fr.renvebex.mysynchrone.model.timesheet.OvertimeHoursRecyclerViewItem
import fr.renvebex.mysynchrone.model.timesheet.RangeHours
import fr.renvebex.mysynchrone.model.timesheet.TimePickerData
import fr.renvebex.mysynchrone.utils.apiStringToDate
import fr.renvebex.mysynchrone.utils.stringToDate_yyyy_mm_dd
import fr.renvebex.mysynchrone.utils.state.Resource

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.threeten.bp.YearMonth

class SubmitOvertimeViewModel : EventManagerVMAbstract() {

    private var overtimeEventCodeField: EventCode? = null
    /**
     * Non-null view of the field, so reading it before init throws.
     */
    val overtimeEventCode: EventCode
        get() = overtimeEventCodeField!!

    private var overtimeCodeField: OvertimeCode? = null
    val overtimeCode: OvertimeCode
        get() = overtimeCodeField!!

    /**
     * Draft being built: the attach methods set its days, changeConstraint and attachHours set
     * constraintCount, and onSubmitClick sets type and comment.
     */
    private var overtimeData: Overtime? = null

    /**
     * The three validity flags start true, and only isCreatedOvertimeValid writes to them, always
     * setting false; no code here sets them back to true.
     */
    lateinit var isSubmitClick: MutableLiveData<Boolean>
    lateinit var isHoursValid : MutableLiveData<Boolean>
    lateinit var isTicketValid : MutableLiveData<Boolean>
    lateinit var isConstraintValid : MutableLiveData<Boolean>

    /**
     * The !! calls throw if the repository holds no created overtime. Calling init again replaces
     * every LiveData, so observers of the old instances stop receiving updates.
     */
    fun init() {
        overtimeEventCodeField   = timesheetRepository.getUserCreatedOvertimeEventCode()!!
        overtimeCodeField        = timesheetRepository.getUserCreatedOvertimeCode()!!
        overtimeData             = timesheetRepository.getUserCreatedOvertime()!!

        isSubmitClick   = MutableLiveData(false)
        isHoursValid  = MutableLiveData(true)
        isTicketValid  = MutableLiveData(true)
        isConstraintValid  = MutableLiveData(true)

        datesItems = MutableLiveData()
        recyclerViewHoursItems = MutableLiveData()
        daysHourList = ArrayList()
        datesTicketsRecyclerViewItems = MutableLiveData()
        daysTicketList = ArrayList()
    }

    fun getIsSubmitClick() : MutableLiveData<Boolean>{
        return isSubmitClick
    }

    fun getIsHoursValid() : MutableLiveData<Boolean>{
        return isHoursValid
    }

    fun getIsTicketValid() : MutableLiveData<Boolean>{
        return isTicketValid
    }

    fun getIsConstraintValid() : MutableLiveData<Boolean>{
        return isConstraintValid
    }

    fun setIsSubmitClick(submit : Boolean){
        isSubmitClick.value = submit
    }

    /**
     * Adds the start day first, then steps one day at a time while the current date is before end,
     * so end is included once. A three-day span gives three strings, and an end on or before start
     * gives only the start day.
     */
    private fun createDateStringList(): ArrayList<String>{
        val start = stringToDate_yyyy_mm_dd(overtimeData!!.startAt)
        val end = stringToDate_yyyy_mm_dd(overtimeData!!.endAt)
        val dateStringList= ArrayList<String>()
        val formatter = SimpleDateFormat("yyy-MM-dd", Locale.FRANCE)
        val calendar = Calendar.getInstance(Locale.FRANCE)
        calendar.time = start
        dateStringList.add(formatter.format(calendar.time))
        while(calendar.time.before(end)){
            calendar.add(Calendar.DATE, 1)
            dateStringList.add(formatter.format(calendar.time))
        }
        return dateStringList
    }

    /**
     * Type and comment stay on the draft even when validation fails; the result of the post is
     * read through getPostedOvertime.
     */
    fun onSubmitClick(comment: String, overtimeType : String){
        overtimeData!!.type = overtimeType
        overtimeData!!.comment = comment
        if(isCreatedOvertimeValid(this.overtimeData!!)) {
            timesheetRepository.httpPostOvertime(overtimeData!!)
        }
    }

    fun getPostedOvertime(): MutableLiveData<Resource<Overtime>> = timesheetRepository.getPostedOvertime()

    /**
     * The type must be "hour", "ticket" or "constraint". For hour, every day needs a non-empty
     * range list with each start strictly before its end. For ticket, every day needs a non-zero
     * ticket count. A null or empty days list skips the per-day checks, and only the flag of the
     * first failing rule is set. A default 12:00 to 12:00 range gives 720 >= 720, so it fails
     * until edited.
     */
    private fun isCreatedOvertimeValid(testedOvertime : Overtime) : Boolean{
        if(testedOvertime.type != "hour" && testedOvertime.type != "ticket" && testedOvertime.type != "constraint" ){
            return false
        }

        //hour type: every day needs at least one range, each starting before it ends
        if(testedOvertime.type == "hour"){
            if(testedOvertime.days != null && testedOvertime.days!!.isNotEmpty()){
                for(day in testedOvertime.days!!){
                    if(day.hours == null || day.hours!!.isNullOrEmpty()) {
                        isHoursValid.value = false
                        return false
                    }
                    for(hour in day.hours!!){
                        if(parseHourToMinute(hour.start) >=parseHourToMinute(hour.end)) {
                            isHoursValid.value = false
                            return false
                        }
                    }
                }
            }
        }else if(testedOvertime.type == "ticket"){
            if(testedOvertime.days != null && testedOvertime.days!!.isNotEmpty()){
                for(day in testedOvertime.days!!){
                    if(day.tickets == null || day.tickets == 0.0f){
                        isTicketValid.value = false
                        return false
                    }
                }
            }
        }
        // Ticket and constraint types need a non-null, non-zero constraintCount; hour is exempt,
        // and attachHours clears that count to null.
        if(testedOvertime.type != "hour" && ((testedOvertime.constraintCount == null) || (testedOvertime.constraintCount == 0))){
            isConstraintValid.value = false
            return false
        }
        return true
    }

    // "HH:mm" to minutes since midnight, 0 when the format does not match
    private fun parseHourToMinute(hour: String) : Int{
        val hourSplitted = hour.split(":")
        // For example, "09:30" gives 9*60+30 = 570. A part that is not a number makes toInt throw
        // NumberFormatException.
        return if(hourSplitted.size == 2) hourSplitted[0].toInt() * 60 + hourSplitted[1].toInt() else 0
    }

    /**
     * Stored only; it is checked at submit for the ticket and constraint types.
     */
    fun changeConstraint(number : Int){
        overtimeData!!.constraintCount = number
    }

    private lateinit var datesTicketsRecyclerViewItems: MutableLiveData<ArrayList<String>>
    /**
     * Each call rebuilds the dates and resets every day to zero tickets, so counts entered earlier
     * are lost.
     */
    fun getTicketsRecyclerViewItems(): MutableLiveData<ArrayList<String>>{
        createDatesTicketsRecyclerViewItems()
        return datesTicketsRecyclerViewItems
    }

    private fun createDatesTicketsRecyclerViewItems(){
        val dateStringList= createDateStringList()
        datesTicketsRecyclerViewItems.value = dateStringList
        initDaysTicketList(dateStringList)
    }

    /**
     * Builds one day per date with 0 tickets and no hours, in date order, so a row's position in
     * the list matches its index here.
     */
    private fun initDaysTicketList(dateStringList : ArrayList<String>){
        daysTicketList.clear()
        for(date in dateStringList){
            daysTicketList.add(OvertimeDay(date, 0f, null))
        }
    }

    lateinit var monthToGo : YearMonth
    private lateinit var daysTicketList: ArrayList<OvertimeDay>

    fun setMonthToScrollOnCalendarPrint(){
        val calendar = Calendar.getInstance(Locale.FRANCE)
        calendar.time = apiStringToDate(overtimeData!!.startAt)
        // Calendar.MONTH is zero-based, so 0 becomes month 1 for YearMonth.
        val month = YearMonth.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
        monthToGo = month
    }

    /**
     * position is the day's index in the date list; an index out of range throws
     * IndexOutOfBoundsException.
     */
    fun updateNumberOfTicket(numberOfTickets : Int, position: Int){
        daysTicketList[position].tickets = numberOfTickets.toFloat()
    }

    fun attachTicket(){
        overtimeData!!.days = daysTicketList
    }

    private lateinit var recyclerViewHoursItems: MutableLiveData<ArrayList<OvertimeHoursRecyclerViewItem>>
    fun getHoursRecyclerViewItems(): MutableLiveData<ArrayList<OvertimeHoursRecyclerViewItem>>{
        createRecyclerViewHoursItems()
        return recyclerViewHoursItems
    }

    private lateinit var daysHourList : ArrayList<OvertimeDay>
    /**
     * Each date adds three rows in order: its name, a time picker tagged with the day index tribe,
     * and a per-day item starting at 0. daysHourList gets a matching day with one 12:00 to 12:00
     * range. Two dates give six rows with tribe 0 and 1, and each rebuild clears earlier edits.
     */
    private fun createRecyclerViewHoursItems(){
        val recyclerViewItemList = ArrayList<OvertimeHoursRecyclerViewItem>()
        val dateStringList= createDateStringList()
        daysHourList.clear()
        var tribe = 0
        for(day in dateStringList){
            recyclerViewItemList.add(DateName(day))
            recyclerViewItemList.add(TimePickerData(tribe ,RangeHours("12:00", "12:00")))
            recyclerViewItemList.add(OvertimeHoursPerDayItem(0L))
            val hourList = ArrayList<OvertimeHour>()
            hourList.add(OvertimeHour("12:00", "12:00", 0.0f))
            daysHourList.add(OvertimeDay(day, null, hourList))
            tribe++
        }
        recyclerViewHoursItems.value = recyclerViewItemList
    }

    /**
     * tribe selects the day in daysHourList and positionInDay selects its range; a null hour
     * throws at !!.
     */
    fun updateStartHour(tribe: Int, positionInDay: Int, hour: String?){
        daysHourList[tribe].hours!![positionInDay].start = hour!!
    }

    fun updateEndHour(tribe: Int, positionInDay: Int, hour: String?){
        daysHourList[tribe].hours!![positionInDay].end = hour!!
    }

    /**
     * Removing a day's last range leaves an empty list, which fails the hour check at submit.
     */
    fun removeHours(tribe: Int, findPositionHourInDay: Int) {
        daysHourList[tribe].hours!!.removeAt(findPositionHourInDay)
    }

    /**
     * New ranges start at 12:00 to 12:00 and fail validation until their start is before their
     * end.
     */
    fun addHourLast(tribe: Int) {
        daysHourList[tribe].hours!!.add(OvertimeHour("12:00", "12:00", 0.0f))
    }

    fun addHour(tribe: Int, positionToInsertElement: Int) {
        daysHourList[tribe].hours!!.add(positionToInsertElement, OvertimeHour("12:00", "12:00", 0.0f))
    }

    fun attachHours(){
        overtimeData!!.days = daysHourList
        overtimeData!!.constraintCount = null
    }


    private lateinit var datesItems: MutableLiveData<ArrayList<String>>
    /**
     * Rebuilds the date list from the draft on every call.
     */
    fun getConstraintRecyclerViewItems(): MutableLiveData<ArrayList<String>>{
        createDateItems()
        return datesItems
    }

    private fun createDateItems(){
        datesItems.value = createDateStringList()
    }
}
