/*
 * Holds one overtime span with a start, an end and an optional duration, mapped from JSON by Gson
 * and written to an Android Parcel. The order is start, end, a 0/1 flag, then the duration only
 * when the flag is 1. createFromParcel reads in that same order, and OvertimeDay relies on this
 * when it reads nested hours.
 */
package fr.renvebex.mysynchrone.model.timesheet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OvertimeHour(@SerializedName("start") var start:String,
                        @SerializedName("end") var end:String,
                        @SerializedName("duration") var duration:Float?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.start)
        dest.writeString(this.end)
        if (this.duration == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeFloat(this.duration!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OvertimeHour> {
            override fun createFromParcel(p: Parcel): OvertimeHour {
                var duration:Float? = null
                val start = p.readString()!!
                val end = p.readString()!!

                // A zero flag means no float was written, so duration stays null.
                if (p.readInt() != 0)
                    duration = p.readFloat()

                return OvertimeHour(start, end, duration)
            }
            override fun newArray(size: Int): Array<OvertimeHour?> {
                return arrayOfNulls(size)
            }
        }
    }
}
