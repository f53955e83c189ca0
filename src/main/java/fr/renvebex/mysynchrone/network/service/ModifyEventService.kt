package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.timesheet.BoundariesEvent
import fr.renvebex.mysynchrone.model.timesheet.Event

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

/**
 * Retrofit interface containing every calls relative to [Event]s.
 */
interface ModifyEventService {
    /**
     * Patch an existing Event for an employee by its id
     * (Patch = Modify without creating).
     * @param id The id of the Event you want to modify.
     * @param body  The altered [Event] in a JSON format with the correct id.
     * @return A [Call]&lt;[Event]&gt;
     */
    @PATCH("/api/timesheet/event/{id}")
    fun patchEventById(
        @Body body : RequestBody,
        @Path("id") id: Int
    ):
            Call<Event>

    /**
     * This template matches the same URL shape as getBoundariesEvent. The server tells them apart
     * only by whether the segment is a date string or a numeric id.
     */
    @GET("/api/timesheet/event/check-boundaries/{date}")
    fun getBoundariesEventDate(@Path(value = "date") date: String):
            Call<BoundariesEvent>

    /**
     * The id is written as a plain number. A value that also parses as a date would be ambiguous
     * with the call above.
     */
    @GET("/api/timesheet/event/check-boundaries/{id}")
    fun getBoundariesEvent(@Path(value = "id") id: Int):
            Call<BoundariesEvent>
}
