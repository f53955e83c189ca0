/*
 * Holds a user's id, username and names, filled by Gson from JSON; @Parcelize generates the
 * Parcelable code for passing it in Bundles.
 */
package fr.renvebex.mysynchrone.model.login

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("username") val username: String,
    @SerializedName("firstname") val firstname: String,
    @SerializedName("lastname") val lastname: String
) : Parcelable
