/*
 * Gson model for one labelled category grouping a list of folders.
 */
package fr.renvebex.mysynchrone.model.social

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("folders")
    val folders: ArrayList<Folder>,
    @SerializedName("label")
    val label: String
)
