/*
 * Parcelable holder for optional next and previous Events, read from JSON keys of the same names.
 * Each Event is parcelled after a 0/1 presence flag, and Creator reads them back in the order they
 * were written.
 */
package fr.renvebex.mysynchrone.model.timesheet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BoundariesEvent(
    @SerializedName("next")
    val next: Event?,

    @SerializedName("previous")
    val previous: Event?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoundariesEvent> = Creator()
    }

    class Creator : Parcelable.Creator<BoundariesEvent> {
        /**
         * Reads next, then previous, to match writeToParcel. A 0 flag gives null and reads no
         * Event data.
         */
        override fun createFromParcel(parcel: Parcel) = BoundariesEvent(
            parcel.run { if (readInt() == 0) null else Event.CREATOR.createFromParcel(this) },
            parcel.run { if (readInt() == 0) null else Event.CREATOR.createFromParcel(this) },
        )
        override fun newArray(size: Int): Array<BoundariesEvent?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // also writes the flag even when the value is null, and ?. then skips the Event body.
        next.also { parcel.writeInt(if (it == null) 0 else 1) }?.writeToParcel(parcel,flags)
        previous.also { parcel.writeInt(if (it == null) 0 else 1) }?.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0
}
