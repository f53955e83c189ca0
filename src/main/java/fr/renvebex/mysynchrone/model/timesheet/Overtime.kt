/*
 * A timesheet overtime record that Gson fills from the JSON keys named in @SerializedName, and
 * that Android can pass between components by flattening it into a Parcel. writeToParcel writes
 * the fields in declaration order, and the Parcel constructor reads them back in exactly that
 * order, so the two must always change together. Nested OvertimeDay entries are written by their
 * own writeToParcel and rebuilt through OvertimeDay.CREATOR. Android rebuilds whole instances
 * through the CREATOR companion.
 */
package fr.renvebex.mysynchrone.model.timesheet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Overtime (
        @SerializedName("id")           val id:         Int,
        @SerializedName("code")         var code:       Int,
        @SerializedName("user")         val user:       Int,
        @SerializedName("state")        val state:      String,
        @SerializedName("locked")       val locked:     Boolean,
        @SerializedName("type")         var type:       String?,
        @SerializedName("start_at")     var startAt:    String,
        @SerializedName("end_at")       var endAt:      String,
        @SerializedName("constraint_count")     var constraintCount: Int?,
        @SerializedName("hours_count")  val hourCount: Int,
        @SerializedName("ticket_count")  val ticket_count: Int,
        @SerializedName("days")         var days:       List<OvertimeDay>?,
        @SerializedName("created_at")   val createdAt:  String,
        @SerializedName("updated_at")   val updatedAt:  String,
        @SerializedName("comment")      var comment:    String = "") : Parcelable {
    /**
     * Reads values in the same order writeToParcel writes them. The `!!` on the required strings
     * makes a null state, startAt, endAt, createdAt, updatedAt or comment in the parcel throw a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() != 0) {
                // When the flag is 1, the list size follows and then each day in turn. For
                // example, two days are read as 1, 2, day, day.
                val count = parcel.readInt()
                ArrayList<OvertimeDay>(count).apply {
                    for (i in 0 until count)
                        add(OvertimeDay.CREATOR.createFromParcel(parcel))
                }
            } else
                null,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(code)
        parcel.writeInt(user)
        parcel.writeString(state)
        // The Boolean is stored as 1 or 0; the constructor treats any non-zero int as true.
        parcel.writeInt(if (locked) 1 else 0)
        // type may be null, and Parcel.writeString and readString carry null through, which is why
        // the constructor reads it without `!!`.
        parcel.writeString(type)
        parcel.writeString(startAt)
        parcel.writeString(endAt)
        // Nullable values are preceded by a presence flag (0 = null)
        if (constraintCount == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(constraintCount!!)
        }
        parcel.writeInt(hourCount)
        parcel.writeInt(ticket_count)
        if (days == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(days!!.size)
            // Each day writes into this same parcel, so the OvertimeDay reader must consume
            // exactly what its writer produced. Otherwise createdAt, updatedAt and comment are
            // read from the wrong position.
            days!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(comment)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this companion's name
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<Overtime> {
        override fun createFromParcel(parcel: Parcel): Overtime {
            return Overtime(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for Android to fill.
         */
        override fun newArray(size: Int): Array<Overtime?> {
            return arrayOfNulls(size)
        }
    }
}
