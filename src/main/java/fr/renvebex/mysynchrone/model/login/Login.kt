package fr.renvebex.mysynchrone.model.login

import com.google.gson.annotations.SerializedName

/**
 * Tokens returned by the API on login and on refresh; the refresh token comes under the
 * "refresh_token" key.
 */
data class Login(
    @SerializedName("token") val token: String,
    @SerializedName("refresh_token") val refreshToken: String
)
