/*
 * Holds one recorded action on a month, with its author, an optional comment and its creation
 * time, parsed by Gson and Parcelable.
 */
package fr.renvebex.mysynchrone.model.admin

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The comment is the only nullable field, and createdAt keeps the raw string from the created_at
 * key.
 */
@Parcelize
data class CraMonthAction(
    @SerializedName("id") var id: Int,
    @SerializedName("action") var action: String,
    @SerializedName("author") var author: CRAMonthActionAuthor,
    @SerializedName("comment") var comment: String?,
    @SerializedName("month") var month: Int,
    @SerializedName("created_at") var createdAt: String
) : Parcelable
