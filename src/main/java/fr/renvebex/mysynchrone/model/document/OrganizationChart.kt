/*
 * Gson model of an organization chart entry: a label and a URL.
 */
package fr.renvebex.mysynchrone.model.document

import com.google.gson.annotations.SerializedName

data class OrganizationChart(
    @SerializedName("label") val label: String,
    @SerializedName("url") val url: String,
)
