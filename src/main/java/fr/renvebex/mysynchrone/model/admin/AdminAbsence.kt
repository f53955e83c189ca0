package fr.renvebex.mysynchrone.model.admin

import com.google.gson.annotations.SerializedName

import fr.renvebex.mysynchrone.model.timesheet.EventCode

/**
 * An absence waiting for a manager's decision, with its event code; updatedAt is sent back with
 * the decision.
 */
data class AdminAbsence(
    @SerializedName("id") val id: Int,
    @SerializedName("event_code") val eventCode: EventCode,
    @SerializedName("start_at") val startAt: String,
    @SerializedName("end_at") val endAt: String,
    @SerializedName("start_moment") val startMoment: String,
    @SerializedName("end_moment") val endMoment: String,
    @SerializedName("days_count") val daysCount: Float?,
    @SerializedName("updated_at") val updatedAt: String
)
