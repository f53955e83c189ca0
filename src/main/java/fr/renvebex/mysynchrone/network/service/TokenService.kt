/*
 * Declares a Retrofit call that POSTs a caller-built JSON body to the token refresh endpoint and
 * reads the reply as a Login.
 */
package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.login.Login
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface TokenService {
    @POST("/api/token/refresh")
    @Headers("Content-Type: application/json")
    fun login(@Body dataObj: RequestBody): Call<Login>
}
