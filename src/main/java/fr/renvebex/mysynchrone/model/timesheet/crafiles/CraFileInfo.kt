/*
 * Pairs a file's id and name with its base64 content and a mutable upload flag.
 */
package fr.renvebex.mysynchrone.model.timesheet.crafiles

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CraFileInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    val base64: String,
    var isUploaded: Boolean = false
):Parcelable
