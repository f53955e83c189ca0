package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.news.HomePageNews

import retrofit2.Call
import retrofit2.http.GET

/**
 * Retrofit interface containing every calls relative to the news.
 */
interface NewsService {
    /**
     * Get the new content of the home page
     * @return A [Call]&lt;[HomePageNews]&gt;
     */
    @GET("/api/internal-news")
    fun getHomePageNews(): Call<HomePageNews>
}
