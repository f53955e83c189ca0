package fr.renvebex.mysynchrone.network

import android.content.Intent
import android.os.Build

import androidx.core.content.ContextCompat

import fr.renvebex.mysynchrone.MySynchroneApp
import fr.renvebex.mysynchrone.model.repository.TokenRepository
import fr.renvebex.mysynchrone.ui.maintenance.MaintenanceActivity
import fr.renvebex.mysynchrone.utils.VersionChecker
import fr.renvebex.mysynchrone.utils.getDeviceName

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Instance [Retrofit] used to call the MySynchrone API.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
object MySynchroneRetrofitInstance {
    /**
     * Read only once, when this object is initialised, to build the three Retrofit instances
     * below. Assigning a new value afterwards does not change where the already built instances
     * send requests. The system property mysynchrone.api, when set, points it at another server.
     */
    var baseUrl = System.getProperty("mysynchrone.api") ?: "https://api.mysynchrone.fr"
    val logging = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    /**
     * Client adding multiple interceptors to the requests sent to the API.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient()
        .newBuilder()
        // Interceptor used to add the access token to the requests.
        .addInterceptor(TokenRepository.AccessTokenInterceptor())
        // Specify that we expect a JSON object as response.
        .addInterceptor(Interceptor { chain -> chain.proceed(chain.request().newBuilder().addHeader("Accept", "application/json").build()) })
        .addInterceptor(logging)
        /*
         * Interceptor used to redirect to the maintenance activity
         * in case the api is under maintenance.
         */
        .addInterceptor(Interceptor { chain ->
            val response = chain.proceed(chain.request())
            // A 503 opens the maintenance screen but the response is still returned unchanged, so
            // the caller's own error handling also runs.
            if (response.code == 503) {
                val intent = Intent(MySynchroneApp.appContext, MaintenanceActivity::class.java)
                // The Intent is started from the application context, not an Activity, so it needs
                // FLAG_ACTIVITY_NEW_TASK or Android refuses to start it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ContextCompat.startActivity(MySynchroneApp.appContext, intent, null)
            }
            response
        })
        /*
         * Interceptor used to add the App version in the User-Agent and the
         * name of the device.
         */
        .addInterceptor(Interceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .addHeader("User-Agent",
                    "MySynchrone/${VersionChecker.APP_VERSION} " +
                            "(Linux; U; Android ${Build.VERSION.RELEASE}; ${getDeviceName()} " +
                            "Build/${Build.VERSION.INCREMENTAL})")
                .addHeader("X-Client-SDK-INT", Build.VERSION.SDK_INT.toString())
                .addHeader("X-Client-Version", VersionChecker.APP_VERSION.toString())
                .addHeader("X-Client-Name", "my-synchrone-android")
                .build())
        })
        // Authenticator used to refresh the tokens when a request is rejected.
        .authenticator(TokenRepository.TokenAuthenticator())
        .build()

    /**
     * Only this builder gets the custom client, so only calls made through retrofitInstance carry
     * the token, the Accept, User-Agent and X-Client headers, the 503 redirect and the token
     * refresh.
     */
    private val retrofitBuilderInstance: Retrofit.Builder = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())

    val retrofitInstance: Retrofit = retrofitBuilderInstance.build()

    /**
     * No client is set here, so Retrofit uses a default OkHttpClient: none of the interceptors or
     * the authenticator above apply to these requests.
     */
    private val loginRetrofitBuilderInstance: Retrofit.Builder = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())

    val loginRetrofitInstance: Retrofit = loginRetrofitBuilderInstance.build()

    /**
     * The scalars factory is registered before Gson. Retrofit uses the first factory that accepts
     * a type, so String and primitive responses are read as plain text and other types fall
     * through to Gson.
     */
    private val versionRetrofitBuilderInstance: Retrofit.Builder = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(ScalarsConverterFactory.create())

    /**
     * This instance has no custom client either, so it sends no token and no app headers.
     */
    val versionRetrofitInstance: Retrofit =
        versionRetrofitBuilderInstance
            .addConverterFactory(GsonConverterFactory.create())
            .build()
}
