/*
 * Gson model of one file entry, in which the mime type, url and creation time are kept as the raw
 * strings from the JSON.
 */
package fr.renvebex.mysynchrone.model.document

import com.google.gson.annotations.SerializedName

data class File(
    @SerializedName("id")
    val id: Int,
    @SerializedName("label")
    val label: String,
    @SerializedName("mime_type")
    val mimeType: String,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("created_at")
    val createdAt: String
)
