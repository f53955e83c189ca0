package fr.renvebex.mysynchrone.viewmodel.timesheet

import androidx.lifecycle.MutableLiveData

import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.utils.apiStringToDate
import fr.renvebex.mysynchrone.utils.getSimpleDateFormatDependingOnVersion
import fr.renvebex.mysynchrone.utils.state.Resource

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.threeten.bp.YearMonth

/**
 * Summary screen for an event the user has just built; every value comes from state already held
 * in timesheetRepository.
 */
class SummaryViewModel : EventManagerVMAbstract() {
    private lateinit var currentUser: User
    lateinit var event: Event
        private set
    lateinit var eventCode: EventCode
        private set
    lateinit var isCancelClick: MutableLiveData<Boolean>

    /**
     * Must run before any other member is used, since the lateinit fields stay unset until then; a
     * missing event, event code or user throws here.
     */
    fun init() {
        isCancelClick = MutableLiveData(false)

        event = timesheetRepository.getUserCreatedEvent()!!
        eventCode = timesheetRepository.getUserCreatedEventCode()!!
        currentUser = timesheetRepository.getLocalCurrentUser()!!
    }

    fun getIsCancelClick(): MutableLiveData<Boolean> = isCancelClick

    /** Month of the event start date, used to scroll the calendar print **/
    fun getMonthToScrollOnCalendarPrint(): YearMonth {

        val calendar = Calendar.getInstance(Locale.FRANCE)
        calendar.time =  apiStringToDate(event.startAt)
        // Calendar.MONTH counts from zero while YearMonth counts from one, so a start in August
        // gives 7 + 1 = 8.
        return YearMonth.of(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH)+1))
    }

    fun onSubmitClick() {
        timesheetRepository.httpPostEvent(event)
    }

    fun getPostedEvent(): MutableLiveData<Resource<Event>> {return timesheetRepository.getPostedEventLiveData() }

    fun setRemoteWorkingToTrue() {
       event.remoteWorking = true
    }
    fun setRemoteWorkingToFalse() {
       event.remoteWorking = false
    }

    /** parses an API date string and returns a user readable one (EE dd MMMM - tue 20 August) **/
    private fun apiDateFormat(apiDate: String) : String{
        val sdfFrom = getSimpleDateFormatDependingOnVersion()
        val date = sdfFrom.parse(apiDate)
        // French locale, so day and month names come out in French.
        val sdfTo = SimpleDateFormat("EE dd MMMM", Locale.FRANCE)
        return sdfTo.format(date)
    }

    fun setStartDate() = apiDateFormat(event.startAt)

    fun setStartMoment(): String = if (event.startMoment == "am") "Matin" else "Midi"

    fun setEndDate() = apiDateFormat(event.endAt)

    // if Moment am in EndDate info means you finish your event on the lunch time
    fun setEndMoment(): String = if (event.endMoment  == "am") "Midi" else "Soir"

    /**
     * Two days or more takes the plural, so 1.5 shows "1.5 jour" and 2.0 shows "2.0 jours".
     */
    fun setDaysTotal() =  if (event.days_count!! >= 2f) "${event.days_count} jours" else "${event.days_count} jour"


    /** Show Remainder count & check if user has enough remainder for this event **/
    // short code "CPR" identifies the remainder code
    fun isRemainderCode() = eventCode.shortCode == "CPR"

    // checking if current user remainder covers the days count requested
    fun isRemainderSoldEnough() : Boolean  = currentUser.remainder != null && event.days_count!! <= currentUser.remainder!!

    // Display amount of days of remainder left
    fun getCurrentRemainderCount() = if (currentUser.remainder != null) currentUser.remainder!! else 0f

}
