/*
 * Holds the id and name of an action's author, parsed by Gson and Parcelable.
 */
package fr.renvebex.mysynchrone.model.admin

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to an empty string, so a no-argument constructor exists and the fields stay
 * mutable.
 */
@Parcelize
data class CRAMonthActionAuthor(
    @SerializedName("id") var id: String = "",
    @SerializedName("firstname") var firstname: String = "",
    @SerializedName("lastname") var lastname: String = "",
) : Parcelable
