/*
 * Device entry for Gson serialization: push token, device name and an OS defaulting to android.
 */
package fr.renvebex.mysynchrone.model.notifications

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class FcmDevice(
	@SerializedName("token")
	val token: String,
	@SerializedName("name")
	val name: String,
	@SerializedName("os")
	val os: String = "android",
)
