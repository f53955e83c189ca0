/*
 * Backs the home screen by fetching the active user and the homepage news, downloading a news
 * document, and logging the user out. Fetch methods start a request in the shared repository
 * object and return that repository's LiveData, which the request later fills. Logout erases the
 * stored authentication through the Room database's authentication DAO and then clears the default
 * shared preferences. Being an AndroidViewModel, it receives the Application at construction.
 */
package fr.renvebex.mysynchrone.viewmodel.home

import android.app.Application
import android.content.Context
import android.os.Build

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager

import fr.renvebex.mysynchrone.database.AppDatabase
import fr.renvebex.mysynchrone.model.news.HomePageNews
import fr.renvebex.mysynchrone.model.repository.AuthenticationRepository
import fr.renvebex.mysynchrone.model.repository.NewsRepository
import fr.renvebex.mysynchrone.model.repository.UserRepository
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.utils.state.Resource

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * ViewModel for [HomeViewModel].
 * This class hold the different Home API's data and return them to the HomeViewModel
 * It also include the repository that remove authentication etc...
 * @see LiveData
 * @see MutableLiveData
 * */
class HomeViewModel(application: Application) : AndroidViewModel(application) {

    private val mNewsRepository: NewsRepository = NewsRepository
    private val mUserRepository: UserRepository = UserRepository
    private val authenticationRepository: AuthenticationRepository = AuthenticationRepository
    private val mApplication = application

    /**
     * The let block ignores the result of httpGetActiveUser. The call only starts the fetch, and
     * the shared mActiveUserMutableData is returned for observation.
     */
    fun observeActiveUser(): LiveData<Resource<User>> =
        mUserRepository.httpGetActiveUser().let {
            mUserRepository.mActiveUserMutableData
        }

    fun observeHomepageNews(): LiveData<Resource<HomePageNews>> {
        // Each call starts a fresh request, and the result arrives through the shared
        // mHomePageNewsMutableData.
        mNewsRepository.httpGetHomePageNews()
        return mNewsRepository.mHomePageNewsMutableData
    }

    fun downloadNewsDocument(context: Context, fileName: String) {
        // The Context is handed to the repository, which performs the download under the given
        // file name.
        mNewsRepository.httpDownloadHomePage(context, fileName)
    }

    fun removeAuthentication(context: Context) {
        // The !! throws a NullPointerException if getDatabase returns null, and in that case the
        // preferences below are not cleared.
        AppDatabase.getDatabase(context)!!.let { authenticationRepository.eraseData(it.authenticationDao()) }
        // Clears every key in the default shared preferences, not only authentication keys, and
        // apply() writes the change asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()
    }

    fun getSimpleDateFormatDependingOnVersion(): SimpleDateFormat {
        // Both branches build the same formatter, a four-digit year, two-digit month and two-digit
        // day joined by hyphens with the French locale, so the result does not depend on SDK
        // level.
        return if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
        }
    }
}
