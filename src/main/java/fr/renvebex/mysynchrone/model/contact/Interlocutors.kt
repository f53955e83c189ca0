/*
 * Holds one contact entry that Gson fills from the JSON keys in the annotations, and that can be
 * passed between Android components as a Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order.
 */
package fr.renvebex.mysynchrone.model.contact

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Interlocutors(
    @SerializedName("contacts")
    val contacts: List<String>,
    @SerializedName("email")
    var email: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("mobile")
    var mobile: String?,
    @SerializedName("phone")
    var phone: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("place")
    val place: String,
    @SerializedName("display_name")
    val displayName: Boolean
) : Parcelable {
    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position,
     * so any field change must be made in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeStringList(contacts)
            writeString(email)
            writeString(id)
            writeString(mobile)
            writeString(phone)
            writeString(text)
            writeString(title)
            writeString(place)
            // True is stored as 1 and false as 0, and the reader treats any non-zero value as
            // true.
            writeInt(if (displayName) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Interlocutors> {
        override fun createFromParcel(parcel: Parcel): Interlocutors {
            with(parcel) {
                // The non-null assertions on id, title and place throw if the parcel holds null in
                // those slots.
                return Interlocutors(
                    createStringArrayList() as List<String>,
                    readString(),
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                )
            }
        }

        override fun newArray(size: Int): Array<Interlocutors?> {
            return arrayOfNulls(size)
        }
    }


}
