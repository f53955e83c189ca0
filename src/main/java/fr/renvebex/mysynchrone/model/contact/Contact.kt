package fr.renvebex.mysynchrone.model.contact

import com.google.gson.annotations.SerializedName

/**
 * A company contact; interlocutors reference contacts by their matricule. Mobile, landline and
 * picture may be missing.
 */
data class Contact(
    @SerializedName("matricule")
    val matricule: String,
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("lastname")
    val lastname: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("picture_url")
    val pictureUrl: String?
)
