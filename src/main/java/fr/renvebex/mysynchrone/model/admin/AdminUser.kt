/*
 * Holds one user record parsed by Gson, with JSON keys mapped by SerializedName, and is Parcelable
 * so it can pass between Android components.
 */
package fr.renvebex.mysynchrone.model.admin

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from all eight constructor properties, none of them
 * nullable.
 */
@Parcelize
data class AdminUser(
    @SerializedName("id") val id: Int,
    @SerializedName("username") val username: String,
    @SerializedName("matricule") val matricule: String,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("is_manager") val is_manager: Boolean,
    @SerializedName("firstname") val firstname: String,
    @SerializedName("lastname") val lastname: String,
    @SerializedName("type") val type: String
) : Parcelable
