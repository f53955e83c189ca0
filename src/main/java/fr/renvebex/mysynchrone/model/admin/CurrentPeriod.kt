package fr.renvebex.mysynchrone.model.admin

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Returned after getting the current available period
 */
@Parcelize
data class CurrentPeriod(
    @SerializedName("year") val year: Int = 0,
    @SerializedName("month") val month: Int = 0
) : Parcelable
