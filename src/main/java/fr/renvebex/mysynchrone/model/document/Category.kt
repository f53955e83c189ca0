/*
 * Gson model of one category, mapping the JSON keys shown to its id, label, priority, files and
 * folders.
 */
package fr.renvebex.mysynchrone.model.document

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id")
    val id: Int,
    @SerializedName("label")
    val label: String,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("files")
    val files: ArrayList<File>,
    @SerializedName("folders")
    val folders: ArrayList<Folder>
)
