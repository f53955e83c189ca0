/*
 * Holds one timesheet event code that Gson fills from the JSON keys, and lets it travel between
 * Android components as a Parcelable. writeToParcel writes the fields in constructor order, with
 * booleans as 1 or 0, and Creator reads them back in that same order, so both must change
 * together.
 */
package fr.renvebex.mysynchrone.model.timesheet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EventCode(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String,
    @SerializedName("color") var color: String,
    @SerializedName("priority") val priority: Int,
    @SerializedName("start_at") val startAt: String,
    @SerializedName("end_at") val endAt: String,
    @SerializedName("short_code") val shortCode: String,
    @SerializedName("editable") val editable: Boolean,
    @SerializedName("eligible_to_remote") val eligibleToRemote: Boolean
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeString(color)
        parcel.writeInt(priority)
        parcel.writeString(startAt)
        parcel.writeString(endAt)
        parcel.writeString(shortCode)
        // Creator turns any nonzero int back into true.
        parcel.writeInt(if (editable) 1 else 0) // Convertir boolean en int
        parcel.writeInt(if (eligibleToRemote) 1 else 0) // Convertir boolean en int
    }

    class Creator : Parcelable.Creator<EventCode> {
        override fun createFromParcel(parcel: Parcel): EventCode {
            // Reads follow writeToParcel's order exactly; each !! throws if a string comes back
            // null.
            return EventCode(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EventCode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventCode> = Creator()
    }
}
