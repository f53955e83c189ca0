/*
 * Keeps the current access and refresh tokens in memory, mirrors them to the default shared
 * preferences, and wires them into OkHttp. The interceptor reloads the pair from preferences on
 * each request and sends the token as a bearer header, or answers locally with 418 when none is
 * stored. When OkHttp asks the authenticator for a retry, it posts the refresh token to the login
 * service, saves the new pair and retries with the new token. Both nested classes read and replace
 * the one shared localAuth, and preferences link them.
 */
package fr.renvebex.mysynchrone.model.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import fr.renvebex.mysynchrone.MySynchroneApp
import fr.renvebex.mysynchrone.model.login.Authentication
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.TokenService
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Route
import org.json.JSONObject
import java.io.IOException

/**
 * Created on first access, so MySynchroneApp.appContext must already be set by then.
 */
object TokenRepository : Repository {
    private val sharedPreferenceManager: SharedPreferences

    init {
        val appContext: Context = MySynchroneApp.appContext
        sharedPreferenceManager = PreferenceManager.getDefaultSharedPreferences(appContext)
        // Fills localAuth at once so it can be read before any request runs.
        getLocalAuthFromPref()
    }

    lateinit var localAuth : Authentication

    /**
     * Missing keys give empty strings, and the interceptor treats an empty token as having none.
     */
    private fun getLocalAuthFromPref() {
        localAuth = Authentication(
            1,
            sharedPreferenceManager.getString("tkn", """""") ?: "",
            sharedPreferenceManager.getString("tknrfrh", """""") ?: ""
        )
    }

    fun storeTokenAuthenticationToPref() {
        // Each edit is applied on its own; apply updates the in-memory preferences at once and
        // writes to disk in the background.
        sharedPreferenceManager.edit().putString("tknrfrh", localAuth.refreshToken).apply()
        sharedPreferenceManager.edit().putString("tkn", localAuth.token).apply()
    }

    fun removeTokenAuthenticationToPref() {
        sharedPreferenceManager.edit().remove("tknrfrh").apply()
        sharedPreferenceManager.edit().remove("tkn").apply()
        // Also drops the isRemember flag along with both tokens.
        sharedPreferenceManager.edit().remove("isRemember").apply()
    }

    class AccessTokenInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // Reloads on every call so a token saved by TokenAuthenticator is picked up by the
            // next request.
            getLocalAuthFromPref()
            val original = chain.request()
            val originalHttpUrl = original.url

            val requestBuilder = original.newBuilder()
            requestBuilder
                .addHeader("Authorization", "Bearer " + localAuth.token)
                .url(originalHttpUrl)

            val request = requestBuilder.build()
            // Without a token, answer locally with 418 instead of calling the server
            return if (localAuth.token.isEmpty()) {
                Response.Builder()
                    .code(418)
                    .body("".toResponseBody(null))
                    .protocol(Protocol.HTTP_2)
                    .message("I'm a tea pot")
                    .request(chain.request())
                    .build()
            } else {
                chain.proceed(request)
            }

        }
    }

    /**
     * OkHttp calls this after a 401 reply and sends the returned request as the retry; this code
     * never returns null, so it never declines a retry.
     */
    class TokenAuthenticator : Authenticator {
        @Throws(IOException::class)
        override fun authenticate(route: Route?, response: Response): Request? {
            // Reloads first so the refresh token sent is the latest one stored.
            getLocalAuthFromPref()

            val newToken = getValidToken()

            return response.request.newBuilder()
                .header("Authorization", "Bearer $newToken")
                .build()
        }

        @Throws(IOException::class)
        private fun getValidToken(): String {
            val service =
                MySynchroneRetrofitInstance.loginRetrofitInstance.create(TokenService::class.java)
            val jsonParam = JSONObject()
            jsonParam.put("refresh_token", localAuth.refreshToken)

            //Make synchronous call
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val body = jsonParam.toString().toRequestBody(mediaType)
            // Blocks the calling OkHttp thread; body() is null for a non-2xx reply, and a network
            // failure throws IOException out of authenticate.
            val tokenResponse = service.login(body).execute().body()

            if (tokenResponse != null) {
                // localAuth must be replaced before saving, since storeTokenAuthenticationToPref
                // writes whatever it holds.
                localAuth = Authentication(1, tokenResponse.token, tokenResponse.refreshToken)
                storeTokenAuthenticationToPref()
            } else {
                removeTokenAuthenticationToPref()
            }

            return localAuth.token
        }
    }
}
