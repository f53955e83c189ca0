package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.notifications.FcmDevice

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit interface used to save the fcm token
 * in the MySynchrone database.
 */
interface FcmService {
    /**
     * The caller builds the JSON body carrying the FCM token. The created device record is decoded
     * from the response.
     */
    @POST("/api/device")
    fun postFcmAuth(@Body body : RequestBody):
            Call<FcmDevice>
}
