/*
 * Gson model for a labelled Social section holding its list of categories.
 */
package fr.renvebex.mysynchrone.model.social

import com.google.gson.annotations.SerializedName

data class Social(
    @SerializedName("categories")
    val categories: ArrayList<Category>,
    @SerializedName("label")
    val label: String
)
