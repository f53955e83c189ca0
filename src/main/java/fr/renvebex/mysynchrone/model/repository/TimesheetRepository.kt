/*
 * Holds the app's timesheet state in one shared object and wraps every timesheet HTTP call behind
 * LiveData. Each http method creates a TimeSheetService from the shared Retrofit instance,
 * enqueues the request and returns a MutableLiveData at once; later, the Retrofit callback writes
 * into that same holder either a Resource.success value followed by a wasSuccessful value, or an
 * error. Every operation has one fixed holder, so repeated calls and all observers share it, and
 * the last response to arrive is what they see. Plain fields carry drafts between screens, such as
 * the event or overtime a user is building, through setters, getters and clear methods. Some calls
 * feed others: month loads set selectedYearMonth, which httpPatchClientCra reads;
 * httpGetEventsOfMonth keeps its events in tempEvents for changePentecoteDay, which publishes
 * through successTransformedHalfdays.
 */
package fr.renvebex.mysynchrone.model.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fr.renvebex.mysynchrone.model.timesheet.Day
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.EventDeleteResponse
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.model.timesheet.Month
import fr.renvebex.mysynchrone.model.timesheet.Overtime
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode
import fr.renvebex.mysynchrone.model.timesheet.crafiles.SubmitCraFile
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.TimeSheetService
import fr.renvebex.mysynchrone.utils.DateUtilitiesService
import fr.renvebex.mysynchrone.utils.formatApiDate
import fr.renvebex.mysynchrone.utils.formatYearFromApiDate
import fr.renvebex.mysynchrone.utils.retrieveErrorInObject
import fr.renvebex.mysynchrone.utils.zoneId
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Resource.Companion.error
import fr.renvebex.mysynchrone.utils.state.Resource.Companion.loading
import fr.renvebex.mysynchrone.utils.state.Resource.Companion.wasSuccessful

import java.text.ParseException

import org.json.JSONArray
import org.json.JSONObject
import org.threeten.bp.YearMonth

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * As a Kotlin object it has a single instance per process, so every field below is shared by every
 * caller and keeps its value across screens until it is overwritten or cleared.
 */
object TimesheetRepository : Repository {
    /**
     * Nothing in this object assigns it, so it stays null until set from outside;
     * getLocalCurrentUser hands it back unchanged.
     */
    var mCurrentUser: User? = null

    /**
     * Each of these holders is written by one operation: validation month by getCraUser, month by
     * httpGetMonth, days by httpGetDaysOfMonth, asked day and event by the by-id getters, posted
     * event by httpPostEvent, half days by successTransformedHalfdays, absences by
     * httpGetAbsenceOfYear, and the two code lists by httpGetEventsCodes and
     * httpGetAllEventsCodes. Because they are var, assigning a new MutableLiveData would leave
     * existing observers attached to the old instance, and they would never see later results.
     */
    var mMonthValidationUserLiveData = MutableLiveData<Resource<Month>>()
    var mMonthLiveData = MutableLiveData<Resource<Month>>()
    var mDaysLiveData = MutableLiveData<Resource<List<Day>>>()
    var mHttpAskedDayLiveData = MutableLiveData<Resource<Day>>()
    var mEventsLiveData = MutableLiveData<Resource<List<Event>>>()
    var mHttpAskedEventLiveData = MutableLiveData<Resource<Event>>()
    var mHttpPostedEventLiveData = MutableLiveData<Resource<Event>>()
    var mHalfDaysLiveData = MutableLiveData<Resource<List<HalfDay>>>()
    var mHttpAbsenceEventData = MutableLiveData<Resource<List<Event>>>()
    var mHttpEventsCodesLiveData = MutableLiveData<Resource<List<EventCode>>>()
    var mHttpAllEventsCodesLiveData = MutableLiveData<Resource<List<EventCode>>>()
    /**
     * These three are val, so the submit, delete-file and delete-event results always go through
     * the same instances; httpPatchClientCra and httpDeleteClientCraFileById return nothing, so
     * observing these fields is the only way to get their outcome.
     */
    val mSubmitCraFileLiveData = MutableLiveData<Resource<SubmitCraFile>>()
    val mDeleteCraFileLiveData = MutableLiveData<Resource<Void?>>()
    val mEventDeleteLiveData = MutableLiveData<Resource<EventDeleteResponse>>()

    fun getUserCreatedOvertime(): Overtime? {
        return mUserCreatedOvertime
    }

    /**
     * Returns the holder that httpPostOvertime fills. A screen can observe the outcome of a post
     * started elsewhere without sending a new request.
     */
    fun getPostedOvertime(): MutableLiveData<Resource<Overtime>> {
        return mPostedOvertime
    }

    fun getUserCreatedOvertimeCode(): OvertimeCode? {
        return mUserCreatedOvertimeCode
    }

    fun getUserCreatedOvertimeEventCode(): EventCode? {
        return mUserCreatedOvertimeEventCode
    }

    /**
     * Resets only the three overtime draft fields. mPostedOvertime keeps its last state, and the
     * event drafts are reset separately by clearUserCreatedEvent and clearUserCreatedEventCode.
     */
    fun eraseOvertimeResidualsData() {
        mUserCreatedOvertime = null
        mUserCreatedOvertimeCode = null
        mUserCreatedOvertimeEventCode = null
    }

    fun setUserCreatedOvertime(overtime: Overtime) {
        mUserCreatedOvertime = overtime
    }

    /**
     * Overtime results, one holder per operation: list, by id, per month, codes by date range, all
     * codes, and delete. Because they are val, the instances never change, and observers attached
     * once keep receiving every later call's result.
     */
    val mHttpOvertimeLiveData = MutableLiveData<Resource<List<Overtime>>>()
    val mHttpOvertimeLiveDataById = MutableLiveData<Resource<List<Overtime>>>()
    val mHttpMonthsOvertimeLiveData = MutableLiveData<Resource<List<Overtime>>>()
    val mHttpOvertimeCodeLiveData = MutableLiveData<Resource<List<OvertimeCode>>>()
    val mHttpAllOvertimeCodeLiveData = MutableLiveData<Resource<List<OvertimeCode>>>()
    val mOvertimeDeleteLiveData = MutableLiveData<Resource<EventDeleteResponse>>()
    /**
     * Stores the caller's list by reference through setCurrentRodeMonthsEvents, so later changes
     * the caller makes to that ArrayList are visible here, and the reverse.
     */
    var mCurrentRodeMonthEvents = ArrayList<Event>()
    /**
     * Unlike the events list, half days are wrapped in LiveData, so observers are told each time
     * setCurrentRodeMonthsHalfDays replaces them.
     */
    var mCurrentRodeMonthsHalfDays: MutableLiveData<Resource<List<HalfDay>>> = MutableLiveData()
    /**
     * Drafts of what the user is building, kept between screens. They hold the last value set
     * until the matching clear or erase method sets them back to null.
     */
    var mUserCreatedEvent: Event? = null
    var mUserCreatedEventCode: EventCode? = null
    var mUserCreatedOvertime: Overtime? = null
    var mUserCreatedOvertimeCode: OvertimeCode? = null
    var mUserCreatedOvertimeEventCode: EventCode? = null
    /**
     * Written by httpPostOvertime and exposed through getPostedOvertime; both return this same
     * instance.
     */
    val mPostedOvertime = MutableLiveData<Resource<Overtime>>()
    /**
     * Kept apart from mHttpOvertimeCodeLiveData and mHttpAllOvertimeCodeLiveData. The
     * in-validation requests call the same service methods, but each holder keeps its own latest
     * value, so one request does not overwrite the other's result.
     */
    val mHttpOvertimeCodeInValidationLiveData = MutableLiveData<Resource<List<OvertimeCode>>>()
    val mHttpAllOvertimeCodeInValidationLiveData = MutableLiveData<Resource<List<OvertimeCode>>>()

    /**
     * Working copies used by changePentecoteDay. tempEvents is replaced on each successful
     * httpGetEventsOfMonth; nothing in this object fills tempHalfDay, so it must be assigned from
     * outside before changePentecoteDay runs.
     */
    var tempHalfDay = ArrayList<HalfDay>()
    var tempEvents = ArrayList<Event>()

    /**
     * Local cache of every event code. httpGetAllEventsCodes replaces its contents on each
     * successful response, and it is a val list, so references held elsewhere stay valid.
     */
    val localAllEventsCodes = ArrayList<EventCode>()
    /**
     * Starts at the current month in zoneId. httpGetMonth and httpPostCra move it to the month in
     * their response, and httpPatchClientCra reads its monthValue and year, so a file submission
     * targets whichever month was loaded last.
     */
    var selectedYearMonth: YearMonth = YearMonth.now(zoneId)

    /**
     * successTransformedHalfdays sets both back to false after publishing half days; nothing in
     * this object sets them to true.
     */
    var eventsLoaded = false
    var halfdaysLoaded = false


    /**
     * Like the getters that follow, it returns the shared holder without starting a request, so
     * observers see the last stored state, or no value if the matching call never ran.
     */
    fun getCurrentMonthToValidate(): MutableLiveData<Resource<Month>> {
        return mMonthValidationUserLiveData
    }

    fun getCurrentMonth(): MutableLiveData<Resource<Month>> {
        return mMonthLiveData
    }

    fun getDaysOfCurrentMonth(): MutableLiveData<Resource<List<Day>>> {
        return mDaysLiveData
    }

    fun getEventOfCurrentMonth(): MutableLiveData<Resource<List<Event>>> {
        return mEventsLiveData
    }

    fun getHalfDayOfCurrentMonth(): MutableLiveData<Resource<List<HalfDay>>> {
        return mHalfDaysLiveData
    }

    fun getAllEventCode(): MutableLiveData<Resource<List<EventCode>>> {
        return mHttpAllEventsCodesLiveData
    }

    fun getAbsenceEvent(): MutableLiveData<Resource<List<Event>>> {
        return mHttpAbsenceEventData
    }

    fun getMonthsOvertime(): MutableLiveData<Resource<List<Overtime>>> {
        return mHttpMonthsOvertimeLiveData
    }

    fun getOvertimeCode(): MutableLiveData<Resource<List<OvertimeCode>>> {
        return mHttpOvertimeCodeLiveData
    }

    fun getAllOvertimeCode(): MutableLiveData<Resource<List<OvertimeCode>>> {
        return mHttpAllOvertimeCodeLiveData
    }

    fun getOvertimeCodeInValidation(): MutableLiveData<Resource<List<OvertimeCode>>> {
        return mHttpOvertimeCodeInValidationLiveData
    }

    fun getAllOvertimeCodeInValidation(): MutableLiveData<Resource<List<OvertimeCode>>> {
        return mHttpAllOvertimeCodeInValidationLiveData
    }

    /**
     * Replaces the stored reference; the list is not copied.
     */
    fun setCurrentRodeMonthsEvents(rodeMonthEvent: ArrayList<Event>) {
        mCurrentRodeMonthEvents = rodeMonthEvent
    }

    fun getCurrentRodeMonthsEvents(): ArrayList<Event> {
        return mCurrentRodeMonthEvents
    }

    /**
     * Uses value, the synchronous LiveData setter, so this must be called on the main thread.
     * Observers receive the list wrapped as Resource.success.
     */
    fun setCurrentRodeMonthsHalfDays(ridedMonthsHalfDays: List<HalfDay>) {
        mCurrentRodeMonthsHalfDays.value = Resource.success(ridedMonthsHalfDays)
    }

    /**
     * Exposed as read-only LiveData, so callers can observe but can only change it through
     * setCurrentRodeMonthsHalfDays.
     */
    fun getCurrentRodeMonthsHalfDays(): LiveData<Resource<List<HalfDay>>> {
        return mCurrentRodeMonthsHalfDays
    }

    fun setUserCreatedEvent(event: Event) {
        mUserCreatedEvent = event
    }

    fun setUserCreatedEventCode(eventCode: EventCode) {
        mUserCreatedEventCode = eventCode
    }

    fun getUserCreatedEvent(): Event? {
        return mUserCreatedEvent
    }

    fun getUserCreatedEventCode(): EventCode? {
        return mUserCreatedEventCode
    }

    fun getLocalCurrentUser(): User? {
        return mCurrentUser
    }

    /**
     * Clears only the draft event code; the draft event has its own clear method below.
     */
    fun clearUserCreatedEventCode() {
        mUserCreatedEventCode = null
    }

    fun clearUserCreatedEvent() {
        mUserCreatedEvent = null
    }

// HTTP calls ⤵

    fun httpGetMonth(
        month: Int,
        year: Int,
    ): MutableLiveData<Resource<Month>> {

        // The month and year go straight to getMonthOfYear. The holder is returned before the
        // response arrives and keeps its previous state until the callback runs, because no
        // loading state is set first.
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getMonthOfYear(month, year)
            .enqueue(object : Callback<Month?> {
                // Retrofit on Android calls these callbacks on the main thread, which is why the
                // synchronous value setter is safe throughout this object.
                override fun onResponse(
                    call: Call<Month?>,
                    response: Response<Month?>,
                ) {
                    // A non-2xx status lands in the else branch; only a 2xx status reaches the
                    // body check.
                    if (response.isSuccessful) {
                        // The single object is wrapped in a list so the same check can be used.
                        // An empty or null body gives an empty list, reported as an error.
                        val monthsData = listOfNotNull(response.body())
                        if (monthsData.isEmpty() || monthsData.size > 1) {
                            mMonthLiveData.value = error("Multiple months from id received",
                                null)
                        } else {
                            // Updating selectedYearMonth here, before publishing, means any
                            // observer that reacts to the success already sees the new month
                            // there.
                            selectedYearMonth = monthsData[0].getYearMonth()
                            mMonthLiveData.value = Resource.success(monthsData[0])
                            // The value is set twice in a row, so an active observer receives the
                            // success state and then the wasSuccessful state for the same month,
                            // one after the other.
                            mMonthLiveData.value = wasSuccessful(monthsData[0])
                        }
                    } else {
                        // Non-2xx status: only a fixed message, with no status code or error body
                        // attached.
                        mMonthLiveData.value = error("Can't get month http request error", null)
                    }
                }

                // Network or conversion failure; the throwable's localized message is appended to
                // the error text.
                override fun onFailure(call: Call<Month?>, t: Throwable) {
                    mMonthLiveData.value = error(
                        "Can't get month failure: ${t.localizedMessage}", null)
                }
            })
        // This is the same instance as getCurrentMonth, so callers may observe either.
        return mMonthLiveData
    }

    /**
     * Posts the given JSON object as the body for the month and year, and reports the month
     * returned by the server through the private postedCra holder.
     */
    fun httpPostCra(
        month: Int,
        year: Int,
        comment: JSONObject,
    ): MutableLiveData<Resource<Month>> {
        // The whole comment object is serialized with toString and sent as UTF-8 JSON; no field is
        // added or checked here.
        val requestBody = comment.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .postMonthOfYear(month, year, requestBody)
            .enqueue(object : Callback<Month?> {
                override fun onResponse(
                    call: Call<Month?>,
                    response: Response<Month?>,
                ) {
                    if (response.isSuccessful) {
                        val monthsData = listOfNotNull(response.body())
                        if (monthsData.isEmpty() || monthsData.size > 1) {
                            postedCra.value = error("Multiple months from id received",
                                null)
                        } else {
                            // Like httpGetMonth, a successful post moves selectedYearMonth to the
                            // returned month, which changes what httpPatchClientCra will target
                            // next.
                            selectedYearMonth = monthsData[0].getYearMonth()
                            postedCra.value = Resource.success(monthsData[0])
                            postedCra.value = wasSuccessful(monthsData[0])
                        }
                    } else {
                        postedCra.value = error("Can't get month http request error",
                            null)
                    }
                }

                override fun onFailure(call: Call<Month?>, t: Throwable) {
                    postedCra.value = error("Can't get month failure: ${t.localizedMessage}",
                        null)
                }
            })
        // postedCra is private, so this return value is the only way a caller can get the post's
        // outcome.
        return postedCra
    }

    fun httpGetDaysOfMonth(month: Int): MutableLiveData<Resource<List<Day>>> {

        // Only the month is passed through from the caller; the other argument is fixed.
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getDays(100, month)
            .enqueue(object : Callback<MutableList<Day>?> {
                override fun onResponse(
                    call: Call<MutableList<Day>?>,
                    response: Response<MutableList<Day>?>,
                ) {
                    if (response.isSuccessful) {
                        // A 2xx response with no body is reported as an error instead of an empty
                        // list.
                        if (response.body() == null) {
                            mDaysLiveData.value =
                                error("Can't get days of month: Empty response", null)
                        } else {
                            val days = response.body()!!
                            // toList copies the body, so later changes to the MutableList Retrofit
                            // returned do not reach observers.
                            mDaysLiveData.value = Resource.success(days.toList())
                            mDaysLiveData.value = wasSuccessful(days.toList())
                        }
                    } else {
                        // The message does not say which status was received.
                        mDaysLiveData.value = error("Can't get days of month http request error",
                            null)
                    }
                }

                override fun onFailure(call: Call<MutableList<Day>?>, t: Throwable) {
                    mDaysLiveData.value = error(
                        "Can't get days of month failure: ${t.localizedMessage}", null)
                }
            })
        return mDaysLiveData
    }

    // Marks the half days of Pentecost Monday as worked and links them to that day's event
    @Throws(ParseException::class)
    private fun changePentecoteDay() {
        // Takes the year from the first half day, so tempHalfDay must hold at least one element,
        // or this throws IndexOutOfBoundsException. All half days are assumed to be in that year.
        // The date is then compared as text with the formatApiDate output below.
        val pentecoteDate =
            DateUtilitiesService.getPentecoteDateFromYear(formatYearFromApiDate(tempHalfDay[0].dateAt).toInt())
        // Stays 0 when no event starts on that date. In that case the matching half days still get
        // workingState "worked", but their event is set to 0.
        var pentecoteId = 0

        // Scans every event with no early exit, so if several events start on that date, the last
        // one in tempEvents supplies the id.
        for(event in tempEvents) {
            if (formatApiDate(event.startAt) == pentecoteDate) {
                pentecoteId = event.id
            }
        }

        // Both half days of the date, if present, are changed in place. These are the same objects
        // held in tempHalfDay, not copies.
        for(halfday in tempHalfDay) {
            if (formatApiDate(halfday.dateAt) == pentecoteDate) {
                halfday.workingState = "worked"
                halfday.event = pentecoteId
            }
        }

        // Publishes the whole modified list, including half days that were not changed.
        successTransformedHalfdays(tempHalfDay)
    }

    /**
     * Publishes a half-day list to mHalfDaysLiveData as success and then wasSuccessful, and resets
     * both loaded flags. It is public, so half days prepared elsewhere can go through the same
     * path.
     */
    fun successTransformedHalfdays(halfDayList: List<HalfDay>) {
        mHalfDaysLiveData.value = Resource.success(halfDayList)
        mHalfDaysLiveData.value = wasSuccessful(halfDayList)
        // Both flags go back to false after every publish, so any code waiting on them has to set
        // them again for the next month.
        eventsLoaded = false
        halfdaysLoaded = false
    }

    fun httpGetEventsOfMonth(month: Int): MutableLiveData<Resource<List<Event>>> {
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getEvents(month)
            .enqueue(object : Callback<MutableList<Event>?> {
                override fun onResponse(
                    call: Call<MutableList<Event>?>,
                    response: Response<MutableList<Event>?>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mEventsLiveData.value =
                                error("Can't get events of month: Empty body", null)
                        } else {
                            // A successful body is published twice and also copied into
                            // tempEvents, replacing the previous month's events. This is what
                            // changePentecoteDay later reads.
                            val events = response.body()!!
                            mEventsLiveData.value = Resource.success(events.toList())
                            mEventsLiveData.value = wasSuccessful(events.toList())
                            // A new ArrayList is built, so tempEvents is independent of both the
                            // response list and the lists given to observers.
                            tempEvents = ArrayList(events.toList())
                        }
                    } else {
                        mEventsLiveData.value = error("Can't get events of month http request error",
                            null)
                    }
                }

                override fun onFailure(call: Call<MutableList<Event>?>, t: Throwable) {
                    mEventsLiveData.value = error(
                        "Can't get events of month failure: ${t.localizedMessage}", null)
                }
            })
        return mEventsLiveData
    }

    /**
     * Fetches a single day by id into mHttpAskedDayLiveData. The error texts reuse the
     * days-of-month wording.
     */
    fun httpGetDayById(day: Int): MutableLiveData<Resource<Day>> {

        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getDayById(day)
            .enqueue(object : Callback<Day?> {
                override fun onResponse(
                    call: Call<Day?>,
                    response: Response<Day?>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mHttpAskedDayLiveData.value =
                                error("Can't get days of month: Empty response", null)
                        } else {
                            // Wrapping the non-null body in a one-element list and reading index 0
                            // yields the body itself.
                            val dayResponse =
                                listOf(response.body()!!)
                            mHttpAskedDayLiveData.value = Resource.success(dayResponse[0])
                            mHttpAskedDayLiveData.value = wasSuccessful(dayResponse[0])
                        }
                    } else {
                        mHttpAskedDayLiveData.value =
                            error("Can't get days of month http request error", null)
                    }
                }

                override fun onFailure(call: Call<Day?>, t: Throwable) {
                    mHttpAskedDayLiveData.value = error(
                        "Can't get days of month failure: ${t.localizedMessage}", null)
                }
            })
        return mHttpAskedDayLiveData
    }

    /**
     * Fetches one event by id into mHttpAskedEventLiveData. A null body on a 2xx status becomes an
     * error.
     */
    fun httpGetEventById(event: Int): MutableLiveData<Resource<Event>> {
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getEventById(event)
            .enqueue(object : Callback<Event?> {
                override fun onResponse(
                    call: Call<Event?>,
                    response: Response<Event?>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mHttpAskedEventLiveData.value =
                                error("Can't get event by id: Empty response", null)
                        } else {
                            // A one-element list from the non-null body; index 0 is that body.
                            val events = listOf(response.body()!!)
                            mHttpAskedEventLiveData.value = Resource.success(events.toList()[0])
                            mHttpAskedEventLiveData.value = wasSuccessful(events.toList()[0])
                        }
                    } else {
                        mHttpAskedEventLiveData.value =
                            error("Can't get event by id http request error", null)
                    }
                }

                override fun onFailure(call: Call<Event?>, t: Throwable) {
                    mHttpAskedEventLiveData.value =
                        error("Can't get event by id failure: ${t.localizedMessage}", null)
                }
            })
        return mHttpAskedEventLiveData
    }

    fun httpGetEventsCodes(
        startAt: String,
        endAt: String,
    ): MutableLiveData<Resource<List<EventCode>>> {
        // The date range is passed through as the caller gives it, as strings, with a fixed third
        // argument.
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getEventsCodes(startAt, endAt, 100)
            .enqueue(object : Callback<MutableList<EventCode>?> {
                override fun onResponse(
                    call: Call<MutableList<EventCode>?>,
                    response: Response<MutableList<EventCode>?>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mHttpEventsCodesLiveData.value =
                                error("Can't get events codes: Empty response", null)
                        } else {
                            val eventCodes =
                                response.body()!!
                            // Only a success state is published here. httpGetAllEventsCodes
                            // publishes both success and wasSuccessful, so observers of the two
                            // holders see different sequences.
                            mHttpEventsCodesLiveData.value = Resource.success(eventCodes.toList())
                        }
                    } else {
                        mHttpEventsCodesLiveData.value =
                            error("Can't get events codes http request error", null)
                    }
                }

                override fun onFailure(call: Call<MutableList<EventCode>?>, t: Throwable) {
                    mHttpEventsCodesLiveData.value =
                        error("Can't get events codes failure: ${t.localizedMessage}", null)
                }
            })
        return mHttpEventsCodesLiveData
    }

    /**
     * Unlike the range query, this one also refreshes localAllEventsCodes, so the cache and the
     * LiveData hold the same codes after a successful response.
     */
    fun httpGetAllEventsCodes(): MutableLiveData<Resource<List<EventCode>>> {
        val mTimeSheetService = MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
        mTimeSheetService.getAllEventsCodes()
            .enqueue(object : Callback<MutableList<EventCode>?> {
                override fun onResponse(
                    call: Call<MutableList<EventCode>?>,
                    response: Response<MutableList<EventCode>?>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mHttpAllEventsCodesLiveData.value =
                                error("Can't get events codes: Empty response", null)
                        } else {
                            val eventCodes =
                                response.body()!!
                            // clear before addAll replaces the cache instead of appending, so
                            // repeated calls do not pile up duplicate codes.
                            localAllEventsCodes.apply { clear(); addAll(eventCodes) }
                            mHttpAllEventsCodesLiveData.value = Resource.success(eventCodes.toList())
                            mHttpAllEventsCodesLiveData.value = wasSuccessful(eventCodes.toList())
                        }
                    } else {
                        mHttpAllEventsCodesLiveData.value =
                            error("Can't get events codes http request error", null)
                    }
                }

                override fun onFailure(call: Call<MutableList<EventCode>?>, t: Throwable) {
                    mHttpAllEventsCodesLiveData.value =
                        error("Can't get events codes failure: ${t.localizedMessage}", null)
                }
            })
        return mHttpAllEventsCodesLiveData
    }

    /**
     * Builds the request body by hand from six fields of the event. Any other field of Event is
     * not sent.
     */
    fun httpPostEvent(event: Event): MutableLiveData<Resource<Event>> {
        val jsonObject = JSONObject()
        jsonObject.put("event_code", event.event_code)
        // Start and end dates go through formatApiDate, so their text form depends on that helper,
        // not on the Event's own representation.
        jsonObject.put("start_at", formatApiDate(event.startAt))
        jsonObject.put("end_at", formatApiDate(event.endAt))
        // With org.json, put with a null object value removes the key, so a null moment or flag is
        // left out of the body instead of being sent as null.
        jsonObject.put("start_moment", event.startMoment)
        jsonObject.put("end_moment", event.endMoment)
        jsonObject.put("remote_working", event.remoteWorking)
        val requestBody = jsonObject.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .postEvent(requestBody)
            .enqueue(object : Callback<Event> {
                override fun onResponse(
                    call: Call<Event>,
                    response: Response<Event>,
                ) {
                    if (response.isSuccessful) {
                        val events =
                            listOf(response.body())
                        if (events.isNotEmpty()) {
                            mHttpPostedEventLiveData.value = Resource.success(events[0])
                            mHttpPostedEventLiveData.value = wasSuccessful(events[0])
                        }
                    } else {
                        // errorBody is read with string(), which consumes the stream, so it can
                        // only be read once. retrieveErrorInObject's result is passed as the
                        // error's data alongside the fixed message.
                        mHttpPostedEventLiveData.value = error("Can't post event", retrieveErrorInObject(response.errorBody()!!.string()))
                    }
                }

                override fun onFailure(call: Call<Event>, t: Throwable) {
                    val defaultMessage = "Can't post event"
                    // Falls back to the default text when the throwable has no localized message,
                    // so the error never reads as containing the word null.
                    val message: String = if (t.localizedMessage == null) defaultMessage else "Can't get month failure: ${t.localizedMessage}"
                    mHttpPostedEventLiveData.value = error(message, null)
                }
            })
        return mHttpPostedEventLiveData
    }

    /**
     * Same instance that httpPostEvent returns.
     */
    fun getPostedEventLiveData(): MutableLiveData<Resource<Event>> {
        return mHttpPostedEventLiveData
    }

    /**
     * Deletes the event with that id on the server and publishes the response into
     * mEventDeleteLiveData. The local event lists and tempEvents are not updated here.
     */
    fun httpDeleteEvent(id: Int): MutableLiveData<Resource<EventDeleteResponse>> {
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .deleteEventById(id)
            .enqueue(object : Callback<EventDeleteResponse?> {
                override fun onResponse(
                    call: Call<EventDeleteResponse?>,
                    response: Response<EventDeleteResponse?>,
                ) {
                    if (response.isSuccessful) {
                        val event =
                            listOf(response.body())
                        if (event.isNotEmpty()) {
                            mEventDeleteLiveData.value = Resource.success(event[0])
                            mEventDeleteLiveData.value = wasSuccessful(event[0])
                        }
                    } else {
                        // Non-2xx status on delete gives a fixed message with no error body.
                        mEventDeleteLiveData.value = error("Can't delete event by id", null)
                    }
                }

                override fun onFailure(call: Call<EventDeleteResponse?>, t: Throwable) {
                    mEventDeleteLiveData.value =
                        error("Can't get delete event by id: ${t.localizedMessage}", null)
                }
            })
        return mEventDeleteLiveData
    }

    /**
     * Loads all absence events of the given year into mHttpAbsenceEventData. They are kept apart
     * from the monthly events in mEventsLiveData and tempEvents.
     */
    fun httpGetAbsenceOfYear(year: Int): MutableLiveData<Resource<List<Event>>> {
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getAbsenceOfYear(year)
            .enqueue(object : Callback<MutableList<Event>?> {
                override fun onResponse(
                    call: Call<MutableList<Event>?>,
                    response: Response<MutableList<Event>?>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mHttpAbsenceEventData.value =
                                error("Can't get absences of year: Empty body", null)
                        } else {
                            val events = response.body()!!
                            mHttpAbsenceEventData.value = Resource.success(events.toList())
                            mHttpAbsenceEventData.value = wasSuccessful(events.toList())
                        }
                    } else {
                        mHttpAbsenceEventData.value = error("Can't get absences of year", null)
                    }
                }

                override fun onFailure(call: Call<MutableList<Event>?>, t: Throwable) {
                    mHttpAbsenceEventData.value =
                        error("Can't get absences of year failure: ${t.localizedMessage}", null)
                }
            })
        return mHttpAbsenceEventData
    }

    /**
     * maxResult defaults to 100 and is forwarded as the third argument to getMonthsOvertime.
     */
    fun httpGetMonthsOvertime(
        month: Int,
        year: Int,
        maxResult: Int = 100,
    ): MutableLiveData<Resource<List<Overtime>>> {
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getMonthsOvertime(month, year, maxResult)
            .enqueue(object : Callback<MutableList<Overtime>?> {
                override fun onResponse(
                    call: Call<MutableList<Overtime>?>,
                    response: Response<MutableList<Overtime>?>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mHttpMonthsOvertimeLiveData.value =
                                error("Can't get overtime: Empty body", null)
                        } else {
                            val overtime = response.body()!!
                            // Success then wasSuccessful, each with its own copy of the body list.
                            mHttpMonthsOvertimeLiveData.value = Resource.success(overtime.toList())
                            mHttpMonthsOvertimeLiveData.value = wasSuccessful(
                                overtime.toList())
                        }
                    } else {
                        mHttpMonthsOvertimeLiveData.value = error("Can't get month's overtime", null)
                    }
                }

                override fun onFailure(call: Call<MutableList<Overtime>?>, t: Throwable) {
                    mHttpMonthsOvertimeLiveData.value =
                        error("Can't get month's overtime failure: ${t.localizedMessage}",
                            null)
                }
            })

        return mHttpMonthsOvertimeLiveData
    }

    /**
     * Takes no parameters; all filtering, if any, is up to the service method.
     */
    fun httpGetOvertime(): MutableLiveData<Resource<List<Overtime>>> {
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getOvertime()
            .enqueue(object : Callback<MutableList<Overtime>?> {
                override fun onResponse(
                    call: Call<MutableList<Overtime>?>,
                    response: Response<MutableList<Overtime>?>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mHttpOvertimeLiveData.value =
                                error("Can't get overtime: Empty body", null)
                        } else {
                            val overtimes = response.body()!!
                            mHttpOvertimeLiveData.value = Resource.success(overtimes.toList())
                            mHttpOvertimeLiveData.value = wasSuccessful(overtimes.toList())
                        }
                    } else {
                        mHttpOvertimeLiveData.value = error("Can't get overtime", null)
                    }
                }

                override fun onFailure(call: Call<MutableList<Overtime>?>, t: Throwable) {
                    mHttpOvertimeLiveData.value =
                        error("Can't get overtime failure: ${t.localizedMessage}", null)
                }
            })
        return mHttpOvertimeLiveData
    }

    /**
     * Serializes the overtime to JSON by hand. Code, dates and comment are always put; type,
     * constraint_count and days are added only when non-null, so a null type leaves out both the
     * type key and every hours or tickets entry.
     */
    fun httpPostOvertime(overtime: Overtime): MutableLiveData<Resource<Overtime>> {
        val jsonObject = JSONObject()
        jsonObject.put("code", overtime.code)
        jsonObject.put("start_at", formatApiDate(overtime.startAt))
        jsonObject.put("end_at", formatApiDate(overtime.endAt))
        jsonObject.put("comment", overtime.comment)
        if (overtime.type != null) {
            jsonObject.put("type", overtime.type)
        }
        if (overtime.constraintCount != null) {
            // The !! cannot fail because of the null check just above; it only unwraps the mutable
            // property.
            jsonObject.put("constraint_count", overtime.constraintCount!!)
        }
        if (overtime.days != null) {
            val jsonArray = JSONArray()
            // Each day becomes an object with its date and, depending on type, extra data. For
            // example, type "hour" with one day holding one range gives {"date":…,
            // "hours":[{"start":…, "end":…}]}, while type "ticket" gives {"date":…, "tickets":…}.
            for (day in overtime.days!!) {
                val jsonObjectDay = JSONObject()
                jsonObjectDay.put("date", day.date)
                if (overtime.type == "hour") {
                    val jsonHoursArrays = JSONArray()
                    // For type "hour", every day must have non-null hours, or this throws
                    // NullPointerException before any request is sent.
                    for (hour in day.hours!!) {
                        val jsonObjectHour = JSONObject()
                        jsonObjectHour.put("start", hour.start)
                        jsonObjectHour.put("end", hour.end)
                        jsonHoursArrays.put(jsonObjectHour)
                    }
                    jsonObjectDay.put("hours", jsonHoursArrays)
                }
                // Tickets are put as the day holds them. For any type other than "hour" or
                // "ticket", the day carries only its date.
                if (overtime.type == "ticket") {
                    jsonObjectDay.put("tickets", day.tickets)
                }
                jsonArray.put(jsonObjectDay)
            }
            jsonObject.put("days", jsonArray)
        }
        // The finished object is sent as UTF-8 JSON through postOvertime.
        val requestBody = jsonObject.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .postOvertime(requestBody)
            .enqueue(object : Callback<Overtime> {
                override fun onResponse(
                    call: Call<Overtime>,
                    response: Response<Overtime>,
                ) {
                    if (response.isSuccessful) {
                        val overtime = listOf(response.body())
                        if (overtime.isNotEmpty()) {
                            mPostedOvertime.value = Resource.success(overtime[0])
                            mPostedOvertime.value = wasSuccessful(overtime[0])
                        }
                    } else {
                        // As in httpPostEvent, the error body is read once and converted by
                        // retrieveErrorInObject, which becomes the error's data.
                        mPostedOvertime.value = error("Can't post overtime", retrieveErrorInObject(response.errorBody()!!.string()))
                    }
                }

                override fun onFailure(call: Call<Overtime>, t: Throwable) {
                    mPostedOvertime.value =
                        error("Can't get post overtime failure: ${t.localizedMessage}", null)
                }
            })
        return mPostedOvertime
    }

    /**
     * The service returns a list even for a single id; the whole list is published, so observers
     * read the element themselves.
     */
    fun httpGetOvertimeById(id: Int): MutableLiveData<Resource<List<Overtime>>> {
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getOvertimeById(id)
            .enqueue(object : Callback<MutableList<Overtime>?> {
                override fun onResponse(
                    call: Call<MutableList<Overtime>?>,
                    response: Response<MutableList<Overtime>?>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mHttpOvertimeLiveDataById.value =
                                error("Can't get overtime by id: Empty body", null)
                        } else {
                            val overtime = response.body()!!
                            mHttpOvertimeLiveDataById.value = Resource.success(overtime.toList())
                            mHttpOvertimeLiveDataById.value = wasSuccessful(
                                overtime.toList())
                        }
                    } else {
                        mHttpOvertimeLiveDataById.value =
                            error("Can't get month's overtime by id", null)
                    }
                }

                override fun onFailure(call: Call<MutableList<Overtime>?>, t: Throwable) {
                    mHttpOvertimeLiveDataById.value =
                        error("Can't get month's overtime failure by id: ${t.localizedMessage}",
                            null)
                }
            })
        return mHttpOvertimeLiveDataById
    }

    /**
     * Deletes one overtime by id into mOvertimeDeleteLiveData. It shares the EventDeleteResponse
     * type with event deletion but uses its own holder.
     */
    fun httpDeleteOvertimeById(id: Int): MutableLiveData<Resource<EventDeleteResponse>> {
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .deleteOvertimeById(id)
            .enqueue(object : Callback<EventDeleteResponse?> {
                override fun onResponse(
                    call: Call<EventDeleteResponse?>,
                    response: Response<EventDeleteResponse?>,
                ) {
                    if (response.isSuccessful) {
                        val event =
                            listOf(response.body())
                        if (event.isNotEmpty()) {
                            mOvertimeDeleteLiveData.value = Resource.success(event[0])
                            mOvertimeDeleteLiveData.value = wasSuccessful(event[0])
                        }
                    } else {
                        mOvertimeDeleteLiveData.value = error("Can't delete overtime by id", null)
                    }
                }

                override fun onFailure(call: Call<EventDeleteResponse?>, t: Throwable) {
                    mOvertimeDeleteLiveData.value =
                        error("Can't delete overtime by id: ${t.localizedMessage}", null)
                }
            })
        return mOvertimeDeleteLiveData
    }

    /**
     * Fills mHttpAllOvertimeCodeLiveData with every overtime code, publishing success and then
     * wasSuccessful.
     */
    fun httpGetAllOvertimeCode(maxResult: Int = 100): MutableLiveData<Resource<List<OvertimeCode>>> {
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getAllOvertimeCode(100)
            .enqueue(object : Callback<List<OvertimeCode>?> {
                override fun onResponse(
                    call: Call<List<OvertimeCode>?>,
                    response: Response<List<OvertimeCode>?>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mHttpAllOvertimeCodeLiveData.value =
                                error("Can't get overtime codes: Empty body", null)
                        } else {
                            val overtimeCodes =
                                response.body()!!
                            mHttpAllOvertimeCodeLiveData.value = Resource.success(overtimeCodes.toList())
                            mHttpAllOvertimeCodeLiveData.value =
                                wasSuccessful(overtimeCodes.toList())
                        }
                    } else {
                        mHttpAllOvertimeCodeLiveData.value = error("Can't get overtime codes", null)
                    }
                }

                override fun onFailure(call: Call<List<OvertimeCode>?>, t: Throwable) {
                    mHttpAllOvertimeCodeLiveData.value =
                        error("Can't get overtime codes failure: ${t.localizedMessage}", null)
                }
            })
        return mHttpAllOvertimeCodeLiveData
    }

    /**
     * Loads overtime codes for a date range into mHttpOvertimeCodeLiveData. The date strings are
     * passed through unchanged.
     */
    fun httpGetOvertimeCode(
        startAt: String,
        endAt: String,
        maxResult: Int = 100,
    ): MutableLiveData<Resource<List<OvertimeCode>>> {
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getOvertimeCode(startAt, endAt, 100)
            .enqueue(object : Callback<List<OvertimeCode>?> {
                override fun onResponse(
                    call: Call<List<OvertimeCode>?>,
                    response: Response<List<OvertimeCode>?>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mHttpOvertimeCodeLiveData.value =
                                error("Can't get overtime codes: Empty body", null)
                        } else {
                            val overtimeCodes =
                                response.body()!!
                            // Only a success state is published, with no following wasSuccessful,
                            // which differs from the in-validation variant below.
                            mHttpOvertimeCodeLiveData.value = Resource.success(overtimeCodes.toList())
                        }
                    } else {
                        mHttpOvertimeCodeLiveData.value = error("Can't get overtime codes", null)
                    }
                }

                override fun onFailure(call: Call<List<OvertimeCode>?>, t: Throwable) {
                    mHttpOvertimeCodeLiveData.value =
                        error("Can't get overtime codes failure: ${t.localizedMessage}", null)
                }
            })
        return mHttpOvertimeCodeLiveData
    }

    /**
     * Same service call as httpGetOvertimeCode, but written to its own holder and followed by
     * wasSuccessful, so its observers are not disturbed by the other screen's requests.
     */
    fun httpGetOvertimeCodeInValidation(
        startAt: String,
        endAt: String,
        maxResult: Int = 100,
        ): MutableLiveData<Resource<List<OvertimeCode>>> {
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getOvertimeCode(startAt, endAt, 100)
            .enqueue(object : Callback<List<OvertimeCode>?> {
                override fun onResponse(
                    call: Call<List<OvertimeCode>?>,
                    response: Response<List<OvertimeCode>?>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mHttpOvertimeCodeInValidationLiveData.value =
                                error("Can't get overtime codes: Empty body", null)
                        } else {
                            val overtimeCodes =
                                response.body()!!
                            mHttpOvertimeCodeInValidationLiveData.value = Resource.success(overtimeCodes.toList())
                            mHttpOvertimeCodeInValidationLiveData.value =
                                wasSuccessful(overtimeCodes.toList())
                        }
                    } else {
                        mHttpOvertimeCodeInValidationLiveData.value =
                            error("Can't get overtime codes", null)
                    }
                }

                override fun onFailure(call: Call<List<OvertimeCode>?>, t: Throwable) {
                    mHttpOvertimeCodeInValidationLiveData.value =
                        error("Can't get overtime codes failure: ${t.localizedMessage}", null)
                }
            })
        return mHttpOvertimeCodeInValidationLiveData
    }

    /**
     * Same service call as httpGetAllOvertimeCode, written to the separate in-validation holder.
     */
    fun httpGetAllOvertimeCodeInValidation(
        maxResult: Int = 100,
    ): MutableLiveData<Resource<List<OvertimeCode>>> {
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getAllOvertimeCode(100).enqueue(object : Callback<List<OvertimeCode>?> {
                override fun onResponse(
                    call: Call<List<OvertimeCode>?>,
                    response: Response<List<OvertimeCode>?>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mHttpAllOvertimeCodeInValidationLiveData.value =
                                error("Can't get overtime codes: Empty body", null)
                        } else {
                            val overtimeCodes =
                                response.body()!!
                            mHttpAllOvertimeCodeInValidationLiveData.value = Resource.success(overtimeCodes.toList())
                            mHttpAllOvertimeCodeInValidationLiveData.value =
                                wasSuccessful(overtimeCodes.toList())
                        }
                    } else {
                        mHttpAllOvertimeCodeInValidationLiveData.value =
                            error("Can't get overtime codes", null)
                    }
                }

                override fun onFailure(call: Call<List<OvertimeCode>?>, t: Throwable) {
                    mHttpAllOvertimeCodeInValidationLiveData.value =
                        error("Can't get overtime codes failure: ${t.localizedMessage}", null)
                }
            })
        return mHttpAllOvertimeCodeInValidationLiveData
    }


    /**
     * Sends the file for selectedYearMonth, not for a month given by the caller, so httpGetMonth
     * or httpPostCra must have set the right month first; otherwise the month current at startup
     * is used.
     */
    fun httpPatchClientCra(
        submitCraFile: SubmitCraFile,
    ) {
        // The loading state is set synchronously before enqueueing, so observers see it at once.
        // It is replaced by success, wasSuccessful or error when the callback runs.
        mSubmitCraFileLiveData.value = Resource.loading()
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .patchClientCraFiles(submitCraFile,
                selectedYearMonth.monthValue,
                selectedYearMonth.year)
            .enqueue(object : Callback<SubmitCraFile> {
                override fun onResponse(
                    call: Call<SubmitCraFile>,
                    response: Response<SubmitCraFile>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mSubmitCraFileLiveData.value = error("Can't post cra file", null)
                        } else {
                            // body() is read twice, but Retrofit returns the same converted object
                            // each time, so both states carry the same instance.
                            mSubmitCraFileLiveData.value = Resource.success(response.body()!!)
                            mSubmitCraFileLiveData.value = wasSuccessful(response.body()!!)
                        }
                    } else {
                        // A non-2xx status and a null body both produce the same message, so
                        // observers cannot tell them apart.
                        mSubmitCraFileLiveData.value = error("Can't post cra file", null)
                    }
                }

                override fun onFailure(call: Call<SubmitCraFile>, t: Throwable) {
                    mSubmitCraFileLiveData.value =
                        error("Can't post cra file: ${t.localizedMessage}", null)
                }
            })
    }

    /**
     * The id is a String, unlike the Int ids used for events and overtime. The result is only
     * observable through mDeleteCraFileLiveData, since nothing is returned.
     */
    fun httpDeleteClientCraFileById(id: String) {
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .deleteClientCraFile(id)
            .enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) {
                        // A Void body is always null: a successful status is the delete's success.
                        mDeleteCraFileLiveData.value = Resource.success(response.body())
                        mDeleteCraFileLiveData.value = wasSuccessful(response.body())
                    } else {
                        mDeleteCraFileLiveData.value = error("Can't delete cra file", null)
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    mDeleteCraFileLiveData.value =
                        error("Can't delete cra file: ${t.localizedMessage}", null)
                }
            })
    }

    /**
     * Loads one user's month for validation into mMonthValidationUserLiveData. It is kept apart
     * from mMonthLiveData and does not change selectedYearMonth.
     */
    fun getCraUser(
        month: Int, year: Int, user: String,
    ): MutableLiveData<Resource<Month>> {
        // Set before the request, so observers always see loading first, unlike httpGetMonth,
        // which keeps the previous state until the response arrives.
        mMonthValidationUserLiveData.value = loading()
        MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)
            .getCraUser(month, year, user)
            .enqueue(object : Callback<Month?> {
                override fun onResponse(
                    call: Call<Month?>,
                    response: Response<Month?>,
                ) {
                    if (response.isSuccessful) {
                        if (response.body() == null) {
                            mMonthValidationUserLiveData.value =
                                error("Response body for cra is empty", null)
                        } else {
                            // Checked non-null just above, so both states below carry the month.
                            val craMonth = response.body()
                            mMonthValidationUserLiveData.value = Resource.success(craMonth)
                            mMonthValidationUserLiveData.value = wasSuccessful(craMonth)
                        }
                    } else {
                        mMonthValidationUserLiveData.value = error("Can't get cra", null)
                    }
                }

                override fun onFailure(call: Call<Month?>, t: Throwable) {
                    mMonthValidationUserLiveData.value =
                        error("Can't cra: ${t.localizedMessage}", null)
                }
            })
        return mMonthValidationUserLiveData
    }


    /**
     * Holder for httpPostCra results. Being private, it is reachable only through that method's
     * return value. It is declared last, but it is only read inside method bodies and callbacks,
     * all of which run after the object is initialized.
     */
    private val postedCra = MutableLiveData<Resource<Month>>()

}
