/*
 * Holds one half-day timesheet entry, with Gson annotations mapping its fields to JSON names, and
 * makes it Parcelable so Android can pass it between components. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them. Each optional nested object is preceded
 * by an int flag. CREATOR rebuilds instances through that constructor.
 */
package fr.renvebex.mysynchrone.model.timesheet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HalfDay (
        @SerializedName("id")  val id: Int,
        @SerializedName("event")  var event: Int,
        @SerializedName("moment")  var moment: String,
        @SerializedName("working_state")  var workingState: String,
        @SerializedName("date_at")  var dateAt: String,
        var isCurrentlySelected :Boolean = false,
        var color: String = "#163039",
        var tempEvent: Event? = null,
        var tempEventCode: EventCode? = null) : Parcelable {

    /**
     * The read order must match writeToParcel. The !! calls throw if a string was written as null.
     * Any nonzero selection int reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        if(parcel.readInt() == 0) null else Event.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else EventCode.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(event)
        parcel.writeString(moment)
        parcel.writeString(workingState)
        parcel.writeString(dateAt)
        parcel.writeInt(if (isCurrentlySelected) 1 else 0)
        parcel.writeString(color)
        // Writing 0 marks tempEvent as absent. Writing 1 means its own parcel data follows, which
        // Event.CREATOR reads back.
        if(tempEvent == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            tempEvent!!.writeToParcel(parcel, flags)
        }
        if(tempEventCode == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            tempEventCode!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HalfDay> {
        override fun createFromParcel(parcel: Parcel): HalfDay {
            return HalfDay(parcel)
        }

        /**
         * Returns an array of null slots for the framework to fill.
         */
        override fun newArray(size: Int): Array<HalfDay?> {
            return arrayOfNulls(size)
        }
    }
}
