/*
 * Gson model that groups document, social, syndic and cse lists under their JSON keys. Each list
 * is nullable, so callers must handle a key missing from the JSON.
 */
package fr.renvebex.mysynchrone.model.social

import com.google.gson.annotations.SerializedName

import fr.renvebex.mysynchrone.model.document.Document

import java.util.ArrayList

data class SocialDocument(
    @SerializedName("documents")
    val document: ArrayList<Document>?,

    @SerializedName("social")
    val social: ArrayList<Social>?,

    @SerializedName("syndic")
    val syndic: ArrayList<Syndic>?,

    @SerializedName("cse")
    val cse: ArrayList<Cse>?,
)
