/*
 * Keeps the signed-in user and the user list in two LiveData fields, and each http method fills
 * its field through an asynchronous Retrofit call. The result is success with the body, or error
 * with the HTTP code and the parsed error body. httpGetActiveUser reads the username claim of
 * TokenRepository's token to tell a new session from a repeated fetch. It reports both a refused
 * and an emptied token as SESSION_LOST so that observers can return to login. Callers start the
 * http methods and observe the fields; getActiveUser only hands back the field.
 */
package fr.renvebex.mysynchrone.model.repository

import androidx.lifecycle.MutableLiveData
import com.auth0.android.jwt.JWT

import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.UserService
import fr.renvebex.mysynchrone.utils.retrieveErrorInObject
import fr.renvebex.mysynchrone.utils.state.Resource

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Singleton holding the connected user and the user list; every screen observing these fields
 * sees the latest response, whichever screen asked for it.
 */
object UserRepository : Repository {

    /** The error message of a session that can't be renewed (compared by the screens). */
    const val SESSION_LOST = "on coupe tout roger"

    /**
     * Written only by httpGetActiveUser and its callbacks, and it outlives any screen, so a new
     * observer at once receives the previous result.
     */
    val mActiveUserMutableData = MutableLiveData<Resource<User>>()
    /** The username of the token the active user was last fetched with. */
    private var sessionUser: String? = null
    /**
     * Filled only by httpGetUserList and observed directly, since no getter hands it out.
     */
    val mUserListMutableData = MutableLiveData<Resource<List<User>>>()

    /**
     * Does not fetch: returns the active user as last loaded by [httpGetActiveUser].
     */
    fun getActiveUser(): MutableLiveData<Resource<User>> = mActiveUserMutableData

    fun httpGetActiveUser() {
        // A new session's first fetch: the last session's user (or its loss) must not reach its screens.
        val tokenUser = runCatching { JWT(TokenRepository.localAuth.token).getClaim("username").asString() }.getOrNull()
        // Loading is posted only for a new session. For example, a token for user "a" after "b"
        // was shown, or the same user after a SESSION_LOST error, both post loading. A repeat
        // fetch for the same live session keeps the old value visible until the answer replaces
        // it. An unreadable token gives null, so loading is skipped and sessionUser keeps its
        // value.
        if (tokenUser != null && (tokenUser != sessionUser || mActiveUserMutableData.value?.message == SESSION_LOST)) {
            sessionUser = tokenUser
            mActiveUserMutableData.value = Resource.loading()
        }
        // A UserService proxy is built on every call. Retrofit runs the request in the background
        // and delivers the callbacks on the Android main thread, which is why value is set
        // directly.
        MySynchroneRetrofitInstance.retrofitInstance.create(UserService::class.java)
            .getActiveUser().enqueue(object : Callback<User> {
                override fun onResponse(call: Call<User>, response: Response<User>) {
                    if (response.isSuccessful) {
                        // Retrofit's body() can be null, and observers then get a success with
                        // null data.
                        mActiveUserMutableData.value = Resource.success(response.body())
                    } else if (response.code() == 401 || response.code() == 418) {
                        // The token could not be renewed (401), or was erased (418, answered on
                        // the device): the screens compare SESSION_LOST to return to login.
                        mActiveUserMutableData.value = Resource.error(SESSION_LOST, null)
                    } else {
                        // Any other HTTP failure passes its code as text, for example "500", along
                        // with the error body as read by retrieveErrorInObject.
                        mActiveUserMutableData.value = Resource.error(
                            response.code().toString(),
                            retrieveErrorInObject(response.errorBody()!!.string())
                        )
                    }
                }

                // Called when no HTTP response arrived; a throwable without a message yields the
                // text "null", because toString is called on a null String?.
                override fun onFailure(call: Call<User>, t: Throwable) {
                    // An emptied token: the refresh failed and TokenAuthenticator erased the session.
                    mActiveUserMutableData.value = Resource.error(
                        if (TokenRepository.localAuth.token.isEmpty()) SESSION_LOST else t.message.toString(), null)
                }
            })
    }

    /**
     * Unlike httpGetActiveUser, it posts loading on every fetch. It has no SESSION_LOST mapping,
     * so a 401 here arrives as an error "401".
     */
    fun httpGetUserList() {
        mUserListMutableData.value = Resource.loading()
        MySynchroneRetrofitInstance.retrofitInstance.create(UserService::class.java)
            .getUserList().enqueue(object : Callback<List<User>> {
                override fun onResponse(call: Call<List<User>>, response: Response<List<User>>) {
                    if (response.isSuccessful) {
                        mUserListMutableData.value = Resource.success(response.body())
                    } else {
                        mUserListMutableData.value = Resource.error(
                            response.code().toString(),
                            retrieveErrorInObject(response.errorBody()!!.string())
                        )
                    }
                }

                override fun onFailure(call: Call<List<User>>, t: Throwable) {
                    mUserListMutableData.value = Resource.error(t.message.toString(), null)
                }
            })
    }
}
