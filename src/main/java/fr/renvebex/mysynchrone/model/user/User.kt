/*
 * Holds a user's account data parsed from JSON, with each property bound to its JSON key through
 * Gson's SerializedName. It also implements Parcelable so a User can be passed between Android
 * components. writeToParcel flattens the fields in a fixed sequence, and the nested Creator,
 * exposed as the static CREATOR field, rebuilds a User by reading them back in that same sequence.
 * Nullable floats travel as an int flag followed by the value only when present.
 */
package fr.renvebex.mysynchrone.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("matricule")
    val matricule: String,
    @SerializedName("lastname")
    val lastname: String,
    @SerializedName("manager")
    val manager: String,
    @SerializedName("roles")
    val roles: List<String>,
    @SerializedName("username")
    val username: String,
    @SerializedName("cp")
    val cp: Float,
    @SerializedName("rtt")
    val rtt: Float,
    @SerializedName("sick_children_days")
    val sickChildrenDays: Float,
    @SerializedName("before_june")
    val beforeJune: Float,
    @SerializedName("password_expire_at")
    val passwordExpireAt: String?,
    @SerializedName("remainder")
    val remainder: Float?,
    @SerializedName("rtt_remainder")
    val remainderRtt: Float?,
    @SerializedName("display_remainder_counter")
    val displayRemainderCounter: Boolean,
    @SerializedName("seniority_at")
    val seniority: String,
    @SerializedName("start_at")
    val startAt: String?,
    @SerializedName("end_at")
    val endAt: String?,
    @SerializedName("type")
    val type: String
) : Parcelable {

    /**
     * The write order must match the read order in Creator.createFromParcel exactly; changing one
     * side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstname)
        parcel.writeInt(id)
        parcel.writeString(matricule)
        parcel.writeString(lastname)
        parcel.writeString(manager)
        parcel.writeStringList(roles)
        parcel.writeString(username)
        parcel.writeFloat(cp)
        parcel.writeFloat(rtt)
        parcel.writeFloat(sickChildrenDays)
        parcel.writeFloat(beforeJune)
        parcel.writeString(passwordExpireAt)
        // Parcel has no nullable float, so flag 0 means null and flag 1 is followed by the value;
        // remainder = 2.5 writes 1 then 2.5.
        if (remainder == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeFloat(remainder)
        }
        if (remainderRtt == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeFloat(remainderRtt)
        }
        // Written as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (displayRemainderCounter) 1 else 0)
        parcel.writeString(seniority)
        parcel.writeString(startAt)
        parcel.writeString(endAt)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<User> {
        /**
         * Non-null string fields are asserted with !!, so a null in one of those slots throws a
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                if(parcel.readInt() != 0) parcel.readFloat(); else null,
                if(parcel.readInt() != 0) parcel.readFloat(); else null,
                parcel.readInt() != 0,
                parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
