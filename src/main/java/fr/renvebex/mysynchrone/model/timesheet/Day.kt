/*
 * Holds one day of a monthly sheet as read from JSON, where SerializedName maps the snake_case
 * keys to fields, and Parcelize lets it travel between Android components in a Bundle.
 */
package fr.renvebex.mysynchrone.model.timesheet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Day(
        @SerializedName("id")
        val id: Int,
        @SerializedName("date_at")
        var dateAt: String,
        @SerializedName("monthly_sheet")
        val monthlySheet: Int,
        @SerializedName("am")
        val am: Int?,
        @SerializedName("pm")
        val pm: Int?,
        @SerializedName("worked")
        val worked: Boolean,
        @SerializedName("working_state")
        val workingState: String
) : Parcelable
