package fr.renvebex.mysynchrone.model.contact

import com.google.gson.annotations.SerializedName

/**
 * A member of the consulting team; every field may be missing in the JSON, the birthday is an API
 * date.
 */
data class ConsultingTeam(
    @SerializedName("firstname")
    val firstname: String?,
    @SerializedName("lastname")
    val lastname: String?,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("phone")
    val phone: String?
)
