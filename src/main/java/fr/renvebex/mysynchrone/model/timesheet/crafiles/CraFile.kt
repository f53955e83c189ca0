/*
 * Wraps a single string stored under the JSON key "file", made parcelable through Parcelize.
 */
package fr.renvebex.mysynchrone.model.timesheet.crafiles

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CraFile(@SerializedName("file") val file: String) :
    Parcelable
