/*
 * Notification payload mapped by Gson from a title, a body and an optional image_url and url; url
 * stays mutable.
 */
package fr.renvebex.mysynchrone.model.notifications

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FcmNotification(
	@SerializedName("title")
	val title: String,
	@SerializedName("body")
	val body: String,
	@SerializedName("image_url")
	val image_url: String? = null,
	@SerializedName("url")
	var url: String? = null,
)
