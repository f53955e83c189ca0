/*
 * Gson model for a labelled folder holding its list of items.
 */
package fr.renvebex.mysynchrone.model.social

import com.google.gson.annotations.SerializedName

data class Folder(
    @SerializedName("items")
    val items: ArrayList<Item>,
    @SerializedName("label")
    val label: String
)
