/*
 * Declares the login, forgotten-password and password-reset endpoints as Retrofit calls built from
 * caller-supplied request bodies.
 */
package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.login.Login

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit interface used for login.
 */
interface LoginService {
    @Headers("Content-Type: application/json")
    @POST("/api/login_check")
    fun login(@Body body : RequestBody):
            Call<Login>

    @POST("/forgot-password")
    fun forgotPassword(@Body body : RequestBody):
            Call<Any>

    /**
     * Retrofit URL-encodes the token into the path. The result type is Any, so whatever the
     * converter produces is left untyped.
     */
    @POST("/reset-password/{token}")
    fun resetPassword(@Path("token") token:String, @Body body : RequestBody):
            Call<Any>
}
