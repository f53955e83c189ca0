/*
 * Fetches the home page news, the article list and single articles, and downloads documents named
 * by the home page. The home page, list and by-id fetches post into shared LiveData fields so
 * every observing screen receives the newest state; getArticleById instead gives each caller its
 * own LiveData holding the bare Article. The download writes the body into the app's external
 * download folder through writeResponseBodyToDisk, then starts a chooser to open the file through
 * a FileProvider URI.
 */
package fr.renvebex.mysynchrone.model.repository

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log

import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fr.renvebex.mysynchrone.model.news.Article
import fr.renvebex.mysynchrone.model.news.HomePageNews
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.ArticlesService
import fr.renvebex.mysynchrone.network.service.DocumentsService
import fr.renvebex.mysynchrone.network.service.NewsService
import fr.renvebex.mysynchrone.utils.retrieveErrorInObject
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.writeResponseBodyToDisk

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File

/**
 * Singleton holding the home page news and the articles; results are posted into the shared
 * fields, so every screen observing them sees the latest response.
 */
object NewsRepository : Repository {

    private const val TAG = "NewsRepository"

    /**
     * One field per kind of response; overlapping fetches of the same kind overwrite each other,
     * the later response winning.
     */
    val mHomePageNewsMutableData = MutableLiveData<Resource<HomePageNews>>()
    val mArticleListMutableData = MutableLiveData<Resource<List<Article>>>()
    val mArticleMutableData = MutableLiveData<Resource<Article>>()

    fun httpGetHomePageNews() {
        // Loading is posted before the request so observers can show progress at once.
        mHomePageNewsMutableData.value = Resource.loading()
        MySynchroneRetrofitInstance.retrofitInstance.create(NewsService::class.java)
            .getHomePageNews().enqueue(object : Callback<HomePageNews> {
                override fun onResponse(call: Call<HomePageNews>, response: Response<HomePageNews>) {
                    if (response.isSuccessful) {
                        mHomePageNewsMutableData.value = Resource.success(response.body())
                    } else {
                        mHomePageNewsMutableData.value = Resource.error(
                            response.code().toString(),
                            retrieveErrorInObject(response.errorBody()!!.string())
                        )
                    }
                }

                override fun onFailure(call: Call<HomePageNews>, t: Throwable) {
                    mHomePageNewsMutableData.value = Resource.error(t.message.toString(), null)
                }
            })
    }

    /**
     * Downloads the document the home page news links to into the app's download folder, then
     * offers to open it.
     */
    fun httpDownloadHomePage(context: Context, fileName: String) {
        // Nothing is posted to a LiveData here: success ends in an activity start and failures are
        // only logged.
        MySynchroneRetrofitInstance.retrofitInstance.create(DocumentsService::class.java)
            .downloadDocumentByName(fileName).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val body = response.body()
                    // Both a 2xx status and a non-null body are needed before anything is written;
                    // every other case falls to the log line.
                    if (response.isSuccessful && body != null) {
                        // The file lives in the app's own external download folder and takes the
                        // name of the requested document.
                        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                        // The chooser is started only when the write reports success; a false
                        // return ends the callback silently.
                        if (writeResponseBodyToDisk(file, body)) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            // The authority is the package name plus .provider, so a FileProvider
                            // with that authority must cover this folder, or getUriForFile throws
                            // IllegalArgumentException.
                            intent.data = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
                            // Without this flag the app chosen to open the content URI could not
                            // read the file.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // startActivity runs on the context passed in, so that context must
                            // still be able to start activities when the response arrives.
                            context.startActivity(Intent.createChooser(intent, "Open file with"))
                        }
                    } else {
                        Log.e(TAG, "httpDownloadHomePage: ${response.code()}")
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e(TAG, "httpDownloadHomePage: ${t.message}")
                }
            })
    }

    fun httpGetArticleList() {
        // Unlike the other fetches, no loading state is posted first, so observers keep whatever
        // the field last held until the response arrives.
        MySynchroneRetrofitInstance.retrofitInstance.create(ArticlesService::class.java)
            .articlesList().enqueue(object : Callback<MutableList<Article>> {
                override fun onResponse(call: Call<MutableList<Article>>, response: Response<MutableList<Article>>) {
                    if (response.isSuccessful) {
                        mArticleListMutableData.value = Resource.success(response.body())
                    } else {
                        mArticleListMutableData.value = Resource.error(
                            response.code().toString(),
                            retrieveErrorInObject(response.errorBody()!!.string())
                        )
                    }
                }

                override fun onFailure(call: Call<MutableList<Article>>, t: Throwable) {
                    mArticleListMutableData.value = Resource.error(t.message.toString(), null)
                }
            })
    }

    fun httpGetArticleById(id: Int) {
        // Two by-id requests in flight share this field, and it ends with whichever response
        // arrives last, not the last id asked for.
        mArticleMutableData.value = Resource.loading()
        MySynchroneRetrofitInstance.retrofitInstance.create(ArticlesService::class.java)
            .getArticleById(id).enqueue(object : Callback<Article> {
                override fun onResponse(call: Call<Article>, response: Response<Article>) {
                    if (response.isSuccessful) {
                        mArticleMutableData.value = Resource.success(response.body())
                    } else {
                        mArticleMutableData.value = Resource.error(
                            response.code().toString(),
                            retrieveErrorInObject(response.errorBody()!!.string())
                        )
                    }
                }

                override fun onFailure(call: Call<Article>, t: Throwable) {
                    mArticleMutableData.value = Resource.error(t.message.toString(), null)
                }
            })
    }

    /**
     * A new LiveData per call, holding the article once it has arrived; it stays empty on error.
     */
    fun getArticleById(id: Int): LiveData<Article> {
        // A fresh LiveData per call, so concurrent callers never see each other's article, unlike
        // httpGetArticleById.
        val article = MutableLiveData<Article>()
        MySynchroneRetrofitInstance.retrofitInstance.create(ArticlesService::class.java)
            .getArticleById(id).enqueue(object : Callback<Article> {
                override fun onResponse(call: Call<Article>, response: Response<Article>) {
                    if (response.isSuccessful) {
                        // A successful response with no body sets null; an error status leaves the
                        // LiveData without a value.
                        article.value = response.body()
                    }
                }

                override fun onFailure(call: Call<Article>, t: Throwable) {
                    // Failures are only logged, so observers receive nothing.
                    Log.e(TAG, "getArticleById: ${t.message}")
                }
            })
        return article
    }
}
