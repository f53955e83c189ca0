/*
 * Holds three ratings tied to an id, read from JSON through Gson keys and Parcelable for passing
 * between Android components.
 */
package fr.renvebex.mysynchrone.model.timesheet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The ratings are var, so they can be changed in place after decoding.
 */
@Parcelize
data class MonthlyMood(
    @SerializedName("id") val id: Int,
    @SerializedName("manager_rating") var managerRating: Double,
    @SerializedName("project_rating") var projectRating: Double,
    @SerializedName("working_rating") var workingRating: Double,
) : Parcelable
