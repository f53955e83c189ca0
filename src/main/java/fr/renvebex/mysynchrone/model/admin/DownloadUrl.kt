/*
 * Carries one url, filled by Gson from the "url" JSON key and passed between Android components as
 * a Parcel holding that single string.
 */
package fr.renvebex.mysynchrone.model.admin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DownloadUrl(
    @SerializedName("url")
    val url: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<DownloadUrl> {
        override fun createFromParcel(parcel: Parcel): DownloadUrl {
            // Must read back the one string writeToParcel wrote; the !! throws if null is read
            // instead.
            return DownloadUrl(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DownloadUrl?> {
            return arrayOfNulls(size)
        }
    }
}
