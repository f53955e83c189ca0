package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.timesheet.EventCode

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface containing every calls relative to the Event endpoint.
 */
interface EventService {
    /**
     * List possible [EventCode]s for an employee.
     * @param startAt The beginning date in the format YYYY-MM-DD.
     * @param endAt The ending date in the format YYYY-MM-DD
     * @param maxResult The maximum number of returned result
     * @return A [Call]&lt;MutableList&lt;[EventCode]&gt;&gt; containing every
     * event code available for this employee between those 2 dates.
     */
    @GET("/api/timesheet/event-code/{start_at}/{end_at}")
    fun getEventsCodes(
        @Path(value = "start_at") startAt: String,
        @Path(value = "end_at") endAt: String,
        @Query(value = "maxResults") maxResult: Int = 100
    ):
            Call<MutableList<EventCode>>

    /**
     * List every [EventCode].
     * @param maxResult The maximum number of returned result
     * @return A [Call]&lt;MutableList&lt;[EventCode]&gt;&gt; containing every
     * event code.
     */
    @GET("/api/timesheet/event-code")
    fun getAllEventsCodes(
        @Query(value = "maxResults") maxResult: Int = 100
    ):
            Call<MutableList<EventCode>>
}
