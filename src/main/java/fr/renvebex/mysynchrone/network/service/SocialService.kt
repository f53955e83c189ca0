package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.social.SocialDocument
import fr.renvebex.mysynchrone.model.social.Syndic

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit interface containing every calls relative to the
 * social news.
 */
interface SocialService {
    /**
     * List the social news for an employee.
     * @return A [Call]&lt;[SocialDocument]&gt; containing the social news.
     */
    @GET("/api/social/")
    fun getSocialDocument(): Call<SocialDocument>

    /**
     * List the syndic information for an employee.
     * @return A [Call]&lt;[Syndic]&gt; containing the syndic information.
     */
    @GET("/api/syndic/{path}")
    fun getSyndic(@Path("path") path: Int): Call<Syndic>

    /**
     * Download a social document.
     * @return A [Call]&lt;[ResponseBody]&gt; containing the document.
     */
    @GET("/api/social/{path}")
    fun downloadDocument(@Path("path") path: String): Call<ResponseBody>
}
