/*
 * Bundles special and certified flags, an optional comment and a list of CraFiles into one
 * parcelable payload.
 */
package fr.renvebex.mysynchrone.model.timesheet.crafiles

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The files property is named "new_files" in JSON, and comment is the only nullable field.
 */
@Parcelize
data class SubmitCraFile(@SerializedName("special") val special: Boolean,
                         @SerializedName("certified") val certified: Boolean,
                         @SerializedName("comment") val comment: String?,
                         @SerializedName("new_files") val files: ArrayList<CraFiles>
): Parcelable
