package fr.renvebex.mysynchrone.model.version

import com.google.gson.annotations.SerializedName

/**
 * Current Android version code published by the API, compared with the installed app's version
 * code.
 */
data class Version(
    @SerializedName("version") val version: Int
)
