/*
 * Describes one month's record, identified by the month, year and user fields, as Gson decodes it
 * from JSON through the SerializedName keys. It carries a state string, flags for submission,
 * locking and certification, two pairs of validation stamps, and the month's Event and CraFileInfo
 * lists.
 */
package fr.renvebex.mysynchrone.model.admin

import com.google.gson.annotations.SerializedName

import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.crafiles.CraFileInfo

import java.util.ArrayList

/**
 * As a data class, equals and hashCode compare every field, including both lists by content, and
 * copy() reuses the same ArrayList instances. Only submittedAt is declared nullable. Gson sets
 * fields reflectively without checking Kotlin nullability, so the other fields hold whatever the
 * JSON gives them.
 */
data class ValidationMonth(
    @SerializedName("id") val id: Int,
    @SerializedName("absence_validated2") val absence_validated2: Boolean,
    @SerializedName("autofillable") val autofillable: Boolean,
    @SerializedName("backwarded") val backwarded: Boolean,
    @SerializedName("certified") val certified: Boolean,
    @SerializedName("comment") val comment: String,
    @SerializedName("comment_count") val commentCount: Int,
    @SerializedName("editable") val editable: Boolean,
    @SerializedName("events") val events: ArrayList<Event>,
    @SerializedName("files") val files: ArrayList<CraFileInfo>,
    @SerializedName("intervention") val intervention: Boolean,
    @SerializedName("locked") val locked: Boolean,
    @SerializedName("main_activity") val mainActivity: Int,
    @SerializedName("month") val month: Int,
    @SerializedName("no_prestation") val noPrestation: Boolean,
    @SerializedName("partial_time") val partialTime: Boolean,
    @SerializedName("remote_working") val remoteWorking: Boolean,
    @SerializedName("special") val special: Boolean,
    @SerializedName("special_time") val specialTime: Boolean,
    @SerializedName("state") val state: String,
    @SerializedName("submittable") val submittable: Boolean,
    @SerializedName("submitted") val submitted: Boolean,
    @SerializedName("submitted_at") val submittedAt: String?,
    @SerializedName("user") val user: Int,
    @SerializedName("validated1_at") val validated1At: String,
    @SerializedName("validated1_by") val validated1By: String,
    @SerializedName("validated2_at") val validated2At: String,
    @SerializedName("validated2_by") val validated2By: String,
    @SerializedName("year") val year: Int,
)
