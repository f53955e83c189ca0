/*
 * Nests a CraFile under another "file" key, so the JSON reads {"file":{"file":"..."}}.
 */
package fr.renvebex.mysynchrone.model.timesheet.crafiles

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CraFiles (@SerializedName("file") val file: CraFile) : Parcelable
