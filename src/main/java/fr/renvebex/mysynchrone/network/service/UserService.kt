/*
 * Declares Retrofit GET calls for the signed-in user, the full user list, and one user chosen by
 * an id placed into the path.
 */
package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.user.User
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface UserService {
    @GET("/api/user/me")
    fun getActiveUser(): Call<User>

    @GET("/api/user")
    fun getUserList(): Call<List<User>>

    @GET("/api/user/{id}")
    fun getUserById(@Path("id") id: Int): Call<User>

}
