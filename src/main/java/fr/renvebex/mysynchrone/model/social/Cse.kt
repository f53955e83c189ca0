/*
 * Gson model for a labelled Cse section holding its list of categories.
 */
package fr.renvebex.mysynchrone.model.social

import com.google.gson.annotations.SerializedName

class Cse(
    @SerializedName("categories")
    val categories: ArrayList<Category>,
    @SerializedName("label")
    val label: String
)
