package fr.renvebex.mysynchrone

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import fr.renvebex.mysynchrone.apistub.ApiStub
import fr.renvebex.mysynchrone.model.login.Authentication
import fr.renvebex.mysynchrone.model.repository.TokenRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests: the API stand-in runs in-process on the address surefire gives the app
 * (mysynchrone.api), with its seed state reloaded before each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        init {
            // Retrofit hands its callbacks to the main looper only on Android's VM, which it knows by this name.
            System.setProperty("java.vm.name", "Dalvik")
        }
    }

    @Before
    fun startApi() {
        // Robolectric doesn't create the manifest's providers: do it as the system would (Picasso, WorkManager...).
        // (The FileProvider only hands out its URIs, through getUriForFile, which needs no instance.)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.filter { !it.grantUriPermissions }.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
        ApiStub.start(System.getProperty("mysynchrone.api", "http://127.0.0.1:8089").substringAfterLast(':').toInt())
        ApiStub.reset()
        // The repositories are objects that outlive one test's application: start each test logged out.
        TokenRepository.localAuth = Authentication(1, "", "")
        TokenRepository.removeTokenAuthenticationToPref()
    }

    val app get() = RuntimeEnvironment.getApplication()
    val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** Runs the main looper until [condition] holds, giving the stand-in's answers time to arrive. */
    fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    /** Lets the pending calls finish: the main looper is idled a while. */
    fun settle(ms: Long = 600) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The activity [from] started, waited for, then started itself as the system would. */
    fun <T : Activity> follow(from: Activity, expected: Class<T>): T {
        var intent: Intent? = null
        idleUntil { intent = shadowOf(from).nextStartedActivity; intent != null }
        assertEquals(expected.name, intent!!.component!!.className)
        return Robolectric.buildActivity(expected, intent).setup().get()
    }

    /** Logs [username] in through the stand-in and stores the tokens as the app does ("remember me"). */
    fun storeSession(username: String, password: String) {
        val body = okhttp3.RequestBody.Companion.create(null, """{"username":"$username","password":"$password"}""")
        val response = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(ApiStub.baseUrl + "/api/login_check")
            .post(body).header("Content-Type", "application/json").build()).execute()
        val json = com.google.gson.JsonParser.parseString(response.body!!.string()).asJsonObject
        TokenRepository.localAuth = Authentication(1, json["token"].asString, json["refresh_token"].asString)
        TokenRepository.storeTokenAuthenticationToPref()
        prefs.edit().putBoolean("isRemember", true).putBoolean("First Time", true).commit()
    }
}
