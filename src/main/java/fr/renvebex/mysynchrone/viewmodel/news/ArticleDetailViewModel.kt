/*
 * Exposes a single article, looked up by id in the shared NewsRepository object, as LiveData.
 */
package fr.renvebex.mysynchrone.viewmodel.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import fr.renvebex.mysynchrone.model.news.Article
import fr.renvebex.mysynchrone.model.repository.NewsRepository

class ArticleDetailViewModel : ViewModel() {

    private lateinit var mArticle: LiveData<Article>
    private var newsRepository = NewsRepository

    fun getArticleById(articleId: Int): LiveData<Article> {
        // Each call overwrites the stored reference; observers of a LiveData returned earlier keep
        // that earlier one.
        mArticle = newsRepository.getArticleById(articleId)
        return mArticle
    }
}
