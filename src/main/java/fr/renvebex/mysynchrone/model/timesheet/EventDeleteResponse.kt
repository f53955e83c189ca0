/*
 * Carries the code and message Gson parses from a delete-event reply.
 */
package fr.renvebex.mysynchrone.model.timesheet

import com.google.gson.annotations.SerializedName

data class EventDeleteResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String
)
