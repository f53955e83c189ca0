/*
 * Gson model of a syndic entry. The id and label are declared non-null, while the description,
 * logo and files list may be null.
 */
package fr.renvebex.mysynchrone.model.social

import com.google.gson.annotations.SerializedName

import fr.renvebex.mysynchrone.model.document.File

import java.util.ArrayList

data class Syndic(
    @SerializedName("id")
    val id: Int,

    @SerializedName("label")
    val label: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("logo")
    val logo: String?,

    @SerializedName("files")
    val files: ArrayList<File>?,
)
