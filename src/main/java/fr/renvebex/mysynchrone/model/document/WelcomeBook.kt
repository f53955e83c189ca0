/*
 * Gson model of a welcome book entry with label, thumbnail string and URL.
 */
package fr.renvebex.mysynchrone.model.document

import com.google.gson.annotations.SerializedName

data class WelcomeBook(
    @SerializedName("label") val label: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("url") val url: String,
)
