/*
 * An overtime code entry that Gson fills from the JSON keys named in @SerializedName and that can
 * be flattened into an Android Parcel. writeToParcel and the Parcel constructor use the same field
 * order. Each of the three optional Booleans (constraint, hour, ticket) takes two ints when
 * present, a flag of 1 and then the value, but only a single 0 when null.
 */
package fr.renvebex.mysynchrone.model.timesheet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OvertimeCode (
        @SerializedName("id")               val id:           Int,
        @SerializedName("code")             val code:         String,
        @SerializedName("description")      val description:  String,
        @SerializedName("affectation")      val affectation:  String,
        @SerializedName("start_at")         val startAt:      String,
        @SerializedName("end_at")           val endAt:        String,
        @SerializedName("category")         val category:     String,
        @SerializedName("sub_category")     val subCategory:  String,
        @SerializedName("constraint")       val constraint:   Boolean?,
        @SerializedName("hour")             val hour:         Boolean?,
        @SerializedName("ticket")           val ticket:       Boolean?,
        @SerializedName("user")             val user:         Int) : Parcelable {
    /**
     * The seven required strings are read with `!!`, so a null among them in the parcel throws a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) {
                // A flag of 0 means hour was null and no value int follows, so the next read
                // belongs to ticket.
                null
            } else {
                // The flag was 1, so the next int holds the value. For example, hour = false is
                // written as 1, 0 and read back as false.
                parcel.readInt() != 0
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeString(affectation)
        parcel.writeString(startAt)
        parcel.writeString(endAt)
        parcel.writeString(category)
        parcel.writeString(subCategory)
        // Nullable values are preceded by a presence flag (0 = null)
        if (constraint == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // For example, constraint = true is written as the ints 1, 1, while a null constraint
            // is written as a single 0.
            parcel.writeInt(if (constraint) 1 else 0)
        }
        if (hour == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (hour) 1 else 0)
        }
        if (ticket == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (ticket) 1 else 0)
        }
        // user is written last and read by the constructor's final readInt, so it must stay after
        // the three flag blocks.
        parcel.writeInt(user)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds OvertimeCode instances through this static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<OvertimeCode> {
        override fun createFromParcel(parcel: Parcel): OvertimeCode {
            return OvertimeCode(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for Android to fill.
         */
        override fun newArray(size: Int): Array<OvertimeCode?> {
            return arrayOfNulls(size)
        }
    }
}
