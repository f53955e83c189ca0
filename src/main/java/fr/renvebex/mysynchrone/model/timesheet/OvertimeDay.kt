/*
 * Holds one day's overtime data, with fields mapped from JSON by Gson, and flattens it into an
 * Android Parcel and back. writeToParcel and CREATOR.createFromParcel must handle the same fields
 * in the same order: date, then a flag and tickets, then a flag, the hours count and each
 * OvertimeHour written by its own writeToParcel.
 */
package fr.renvebex.mysynchrone.model.timesheet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class OvertimeDay(@SerializedName("date") var date: String,
                       @SerializedName("tickets") var tickets: Float?,
                       @SerializedName("hours") var hours: ArrayList<OvertimeHour>?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.date)
        // A 0 or 1 flag comes before each nullable value so the reader knows whether a float
        // follows.
        if (tickets == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeFloat(this.tickets!!)
        }

        if (hours == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The count comes first so the reader knows how many records to read. For example, two
            // hours write flag 1, count 2, then two records.
            dest.writeInt(this.hours!!.size)
            this.hours!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OvertimeDay> {
            override fun createFromParcel(p: Parcel): OvertimeDay {
                // writeToParcel always writes date, so this !! holds for parcels it produced.
                val date = p.readString()!!
                var tickets:Float? = null
                if (p.readInt() != 0)
                    tickets = p.readFloat()

                var hours:ArrayList<OvertimeHour>? = null
                if (p.readInt() != 0) {
                    val size = p.readInt()
                    hours = ArrayList(size)
                    for (i in 0 until  size) {
                        // Each nested hour consumes exactly what its writeToParcel wrote, which
                        // keeps the stream aligned for the next item.
                        hours.add(OvertimeHour.CREATOR.createFromParcel(p))
                    }
                }
                return OvertimeDay(date, tickets, hours)
            }
            override fun newArray(size: Int): Array<OvertimeDay?> {
                return arrayOfNulls(size)
            }
        }
    }
}
