/*
 * Holds one homepage teaser; Gson maps the JSON keys title, url and image_url onto these fields.
 */
package fr.renvebex.mysynchrone.model.news

import com.google.gson.annotations.SerializedName

class HomePageNews(
        @SerializedName("title") val title:String,
        @SerializedName("url") val url:String,
        @SerializedName("image_url") val image_url:String
)
