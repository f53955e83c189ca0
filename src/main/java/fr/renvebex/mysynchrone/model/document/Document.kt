/*
 * Gson model of one document section, with an id, icon, label and priority, plus the categories it
 * groups.
 */
package fr.renvebex.mysynchrone.model.document

import com.google.gson.annotations.SerializedName

data class Document(
    @SerializedName("id")
    val id: Int,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("categories")
    val categories: ArrayList<Category>
)
