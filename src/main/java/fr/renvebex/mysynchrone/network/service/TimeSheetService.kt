package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.timesheet.Day
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.EventDeleteResponse
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.model.timesheet.Month
import fr.renvebex.mysynchrone.model.timesheet.Overtime
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode
import fr.renvebex.mysynchrone.model.timesheet.crafiles.SubmitCraFile

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface containing every calls relative to the
 * timesheet of an employee.
 */
@Suppress("FunctionName")
interface TimeSheetService {
    /**
     * List the [Day]s for an employee with its
     * [Month].
     * @param month The user timesheet identifier in a particular month in the format MM.
     * @param maxResult The maximum number of returned result
     * @return A [Call]&lt;MutableList&lt;[Day]&gt;&gt;
     */
    @GET("/api/timesheet/day")
    fun getDays(
        @Query(value = "maxResults") maxResult: Int,
        @Query(value = "month") month: Int
    ):
            Call<MutableList<Day>>


    /**
     * List the [Day]s of another employee's [Month], for a manager.
     * @param month The user timesheet identifier in a particular month.
     * @param user The matricule of the employee.
     * @param maxResult The maximum number of returned result
     * @return A [Call]&lt;MutableList&lt;[Day]&gt;&gt;
     */
    @GET("/api/timesheet/day")
    fun getUserDays(
        @Query(value = "month") month: Int,
        @Query(value = "user") user: String,
        @Query(value = "maxResults") maxResult: Int = 100
    ):
            Call<MutableList<Day>>

    /**
     * List the [HalfDay]s of another employee's [Month], for a manager.
     * @param month The user timesheet identifier in a particular month.
     * @param user The matricule of the employee.
     * @param maxResult The maximum number of returned result
     * @return A [Call]&lt;MutableList&lt;[HalfDay]&gt;&gt;
     */
    @GET("/api/timesheet/halfday")
    fun getUserHalfDays(
        @Query(value = "month") month: Int,
        @Query(value = "user") user: String,
        @Query(value = "maxResults") maxResult: Int = 100
    ):
            Call<MutableList<HalfDay>>

    /**
     * List the [Event]s of another employee's [Month], for a manager.
     * @param month The user timesheet identifier in a particular month.
     * @param user The matricule of the employee.
     * @param maxResult The maximum number of returned result
     * @return A [Call]&lt;MutableList&lt;[Event]&gt;&gt;
     */
    @GET("/api/timesheet/event")
    fun getUserEvents(
        @Query(value = "month") month: Int,
        @Query(value = "user") user: String,
        @Query(value = "maxResults") maxResult: Int = 100
    ):
            Call<MutableList<Event>>

    /**
     * List the [HalfDay]s for an employee with its
     * [Month].
     * @param month The user timesheet identifier in a particular month in the format MM.
     * @param maxResult The maximum number of returned result
     * @return A [Call]&lt;MutableList&lt;[HalfDay]&gt;&gt;
     */
    @GET("/api/timesheet/halfday")
    fun getHalfDays(
        @Query(value = "maxResults") maxResult: Int,
        @Query(value = "month") month: Int
    ):
            Call<MutableList<HalfDay>>

    /**
     * List the [Month]s for an employee
     * @param month The user timesheet identifier in a particular month in the format MM.
     * @param year The user timesheet identifier in a particular year in the format YYYY.
     * @return A [Call]&lt;[Month]&gt;
     */
    @GET("/api/timesheet/month/{month}/{year}")
    fun getMonthOfYear(
        @Path("month") month: Int,
        @Path("year") year: Int
    ):
            Call<Month>

    /**
     * List the [Overtime]s for an employee for a month of a year
     * @param month The user timesheet identifier in a particular month in the format MM.
     * @param year The user timesheet identifier in a particular year in the format YYYY.
     * @return A [Call]&lt;MutableList&lt;[Overtime]&gt;&gt;
     */
    @GET("/api/timesheet/overtime/{month}/{year}")
    fun getMonthsOvertime(
        @Path("month") month: Int,
        @Path("year") year: Int,
        @Query(value = "maxResults") maxResult: Int
    ):
            Call<MutableList<Overtime>>

    /**
     * Both dates go straight into path segments, so they must contain no slash. No default is
     * given for max, so callers always pass it.
     */
    @GET("/api/timesheet/overtime-code/{start_at}/{end_at}")
    fun getOvertimeCode(
        @Path("start_at") startAt: String,
        @Path("end_at") endAt: String,
        @Query(value = "maxResults") max: Int
    ): Call<List<OvertimeCode>>

    /**
     * Unlike the dated variant, this one applies no date range and lists all overtime codes up to
     * max.
     */
    @GET("/api/timesheet/overtime-code")
    fun getAllOvertimeCode(
        @Query(value = "maxResults") max: Int
    ): Call<List<OvertimeCode>>

    /**
     * Save a new [Overtime] for an employee on a particular [Month].
     * @param body The new [Overtime] in the JSON format.
     * @return A [Call]&lt;[Overtime]&gt;
     */
    @POST("/api/timesheet/overtime")
    fun postOvertime(@Body body: RequestBody):
            Call<Overtime>

    /**
     * Get an existing [Month]s for an employee.
     * @param month The user timesheet identifier in a particular month in the format MM.
     * @param year The user timesheet identifier in a particular year in the format YYYY.
     * @param user The user timesheet identifier representing the employee whose id is required.
     * @param maxResult The maximum number of returned result
     * @return A [Call]&lt;[Month]&gt;
     */
    @GET("/api/timesheet/month/{month}/{year}")
    fun getCraUser(
        @Path("month") month: Int,
        @Path("year") year: Int,
        @Query(value = "user") user: String,
        @Query(value = "maxResults") maxResult: Int = 100
    ):
            Call<Month>

    /**
     * Create a [Month] for a particular employee
     * in the MySynchrone database.
     * @param month The user timesheet identifier in a particular month in the format MM.
     * @param year The user timesheet identifier in a particular year in the format YYYY.
     * @param comment The comment that you can attach to a particular
     * [Month] submitting in a JSON format.
     * @return A [Call]&lt;[Month]&gt;
     */
    @POST("/api/timesheet/month/{month}/{year}")
    fun postMonthOfYear(
        @Path("month") month: Int,
        @Path("year") year: Int,
        @Body comment: RequestBody
    ):
            Call<Month>


    /**
     * List the [Event]s for an employee for a month
     * @return A [Call]&lt;MutableList&lt;[Event]&gt;&gt;
     */
    @GET("/api/timesheet/event")
    fun getEvents(@Query("month") month: Int?):
            Call<MutableList<Event>>

    /**
     * List the absence [Event]s for an employee for a year
     * @return A [Call]&lt;MutableList&lt;[Event]&gt;&gt;
     */
    @GET("/api/timesheet/event/history/absence/{year}")
    fun getAbsenceOfYear(@Path("year") year: Int):
            Call<MutableList<Event>>

    /**
     * Patch an existing Event for an employee by its id
     * (Patch = Modify without creating).
     * @param id The id of the Event you want to modify.
     * @param body  The altered [Event] in a JSON format with the correct id.
     * @return A [Call]&lt;[Event]&gt;
     */
    @PATCH("/api/timesheet/event/{id}")
    fun patchEventById(
        @Body body: RequestBody,
        @Path("id") id: Int
    ):
            Call<Event>

    /**
     * Delete the [Event] and returns a code.
     * @param id The specific Event id to be deleted.
     * @return A [Call]&lt;[EventDeleteResponse]&gt;
     */
    @DELETE("/api/timesheet/event/{id}")
    fun deleteEventById(@Path("id") id: Int):
            Call<EventDeleteResponse>

    /**
     * Delete the [Overtime] and returns a code.
     * @param id The specific Overtime id to be deleted.
     * @return A [Call]&lt;[EventDeleteResponse]&gt;
     */
    @DELETE("/api/timesheet/overtime/{id}")
    fun deleteOvertimeById(@Path("id") id: Int):
            Call<EventDeleteResponse>

    /**
     * Save an [Event] for an employee.
     * @param body The [Event] to be saved in a JSON format.
     * @return A [Call]&lt;[Event]&gt;
     */
    @POST("/api/timesheet/event")
    fun postEvent(@Body body : RequestBody):
            Call<Event>

    /**
     * Get an [Event] by its id
     * @return A [Call]&lt;[Event]&gt;
     */
    @GET("/api/timesheet/event/{id}")
    fun getEventById(@Path("id") id: Int):
            Call<Event>

    /**
     * Get a [Day] by its id
     * @return A [Call]&lt;[Day]&gt;
     */
    @GET("/api/timesheet/day/{id}")
    fun getDayById(@Path("id") id: Int):
            Call<Day>

    /**
     * List the [Overtime]s for an employee
     * @return A [Call]&lt;MutableList&lt;[Overtime]&gt;&gt;
     */
    @GET("/api/timesheet/overtime")
    fun getOvertime():
            Call<MutableList<Overtime>>

    /**
     * Get the [Overtime]s for an id
     * @return A [Call]&lt;MutableList&lt;[Overtime]&gt;&gt;
     */
    @GET("/api/timesheet/overtime/{id}")
    fun getOvertimeById(@Path("id") id: Int):
            Call<MutableList<Overtime>>

    /**
     * Get a [HalfDay] by its id
     * @return A [Call]&lt;[HalfDay]&gt;
     */
    @GET("/api/timesheet/halfday/{id}")
    fun getHalfDayById(@Path("id") id: Int):
            Call<HalfDay>

    /**
     * List possible [EventCode]s for an employee.
     * @param startAt The beginning date in the format YYYY-MM-DD.
     * @param endAt The ending date in the format YYYY-MM-DD
     * @param max The maximum number of returned result
     * @return A [Call]&lt;MutableList&lt;[EventCode]&gt;&gt; containing every
     * event code available for this employee between those 2 dates.
     */
    @GET("/api/timesheet/event-code/{start_at}/{end_at}")
    fun getEventsCodes(
        @Path(value = "start_at") startAt: String,
        @Path(value = "end_at") endAt: String,
        @Query(value = "maxResults") max: Int = 100
    ):
            Call<MutableList<EventCode>>

    /**
     * The default of 1_000_000 is meant to fetch every code in one page, unlike the limit of 100
     * used by the other listing calls.
     */
    @GET("/api/timesheet/event-code")
    fun getAllEventsCodes(
        @Query(value = "maxResults") maxResult: Int = 1_000_000
    ):
            Call<MutableList<EventCode>>

    /**
     * The body is a SubmitCraFile object, not a RequestBody, so it is serialised by the Gson
     * converter of whichever Retrofit instance built this service.
     */
    @PATCH("/api/timesheet/month/{month}/{year}/files")
    fun patchClientCraFiles(
        @Body submitCraFile: SubmitCraFile,
        @Path("month") month: Int,
        @Path("year") year: Int,
    ): Call<SubmitCraFile>

    /**
     * Call<Void> discards any response body, so success is known only from the status code.
     */
    @DELETE("/api/timesheet/month/file/{fileId}")
    fun deleteClientCraFile(@Path("fileId") id: String): Call<Void>
}
