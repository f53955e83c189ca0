/*
 * Drives the article list through the shared NewsRepository object. Creating the view model sets
 * the repository's list state to loading and starts a fetch. Callers then observe that same
 * repository LiveData rather than a copy.
 */
package fr.renvebex.mysynchrone.viewmodel.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import fr.renvebex.mysynchrone.model.news.Article
import fr.renvebex.mysynchrone.model.repository.NewsRepository
import fr.renvebex.mysynchrone.utils.state.Resource

class ArticleListViewModel : ViewModel() {

    private var newsRepository = NewsRepository

    init {
        // Set before the request is started, so that observers first see a loading state.
        newsRepository.mArticleListMutableData.value = Resource.loading()
        newsRepository.httpGetArticleList()
    }

    fun requestArticles() {
        newsRepository.httpGetArticleList()
    }

    fun observeArticles(): LiveData<Resource<List<Article>>> {
        return newsRepository.mArticleListMutableData
    }

    fun requestArticleById(id: Int) {
        newsRepository.httpGetArticleById(id)
    }
}
