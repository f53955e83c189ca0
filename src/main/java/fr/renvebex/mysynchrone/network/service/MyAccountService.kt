package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.login.Login

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST

/**
 * Retrofit interface containing every calls relative to the
 * employee's personal account.
 */
interface MyAccountService {
    /**
     * Try to log a user to the application.
     * @param body The request body containing the username and password in the
     * JSON format.
     * @return A [Call]&lt;[Login]&gt; containing the login result.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/login_check")
    fun login(@Body body : RequestBody): Call<Login>

    /**
     * Relative path without a leading slash, resolved against the base URL. The undecoded
     * ResponseBody must be closed by the caller.
     */
    @PATCH("api/account/change-password")
    fun patchPassword(@Body body : RequestBody): Call<ResponseBody>

    /**
     * Same conventions as patchPassword: the caller builds the JSON body and must close the
     * returned body.
     */
    @PATCH("api/account/change-personal-email")
    fun patchPersonalEmail(@Body body : RequestBody): Call<ResponseBody>
}
