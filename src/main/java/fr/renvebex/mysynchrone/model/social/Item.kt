/*
 * Gson model for one entry inside a folder; every field is nullable, so JSON keys that are absent
 * come through as null and callers must check each one.
 */
package fr.renvebex.mysynchrone.model.social

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("address")
    val address: String?,
    @SerializedName("contacts")
    val contacts: List<Contact>?,
    @SerializedName("doctor")
    val doctor: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("emails")
    val emails: List<String>?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("mime_type")
    val mime_type: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("persons")
    val persons: List<String>?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("phones")
    val phones: List<String>?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("@type")
    val aType: String?,
    @SerializedName("logo")
    val logo: String?
)
