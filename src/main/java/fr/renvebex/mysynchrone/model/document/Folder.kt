/*
 * Gson model of a folder: id, label, priority and its files, each read from the same-named JSON
 * key.
 */
package fr.renvebex.mysynchrone.model.document

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Folder(
    @SerializedName("id") val id: Int,
    @SerializedName("label") val label: String,
    @SerializedName("priority") val priority: Int,
    @SerializedName("files") val files: ArrayList<File>
)
