package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.news.Article

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit interface containing every calls relative to the
 * [articles][Article].
 */
interface ArticlesService {
    /**
     * List the highlighted articles.
     * @return A [Call]&lt;MutableList&lt;[Article]&gt;&gt; containing the
     * highlighted [articles][Article].
     */
    @GET("/api/news/highlight")
    fun articleHighlight(): Call<MutableList<Article>>

    /**
     * Returns every article, without paging or a result limit.
     */
    @GET("/api/news")
    fun articlesList(): Call<MutableList<Article>>

    /**
     * id is put into the path as its decimal value.
     */
    @GET("/api/news/{id}")
    fun getArticleById(@Path("id") id: Int): Call<Article>
}
