/*
 * Sets up and tears down each Robolectric test against ApiStub, and gives the tests helpers to
 * drive the app's screens. Before each test, startApi clears the static state that outlives one
 * test's application. That state is androidx.startup and WorkManager, FileProvider's cache, the
 * token and the repositories' LiveData. startApi then creates the manifest's providers and brings
 * ApiStub back to its seed state. After each test, closeActivities destroys every activity
 * recorded in started and waits for the Retrofit clients to go idle. The helpers build on
 * idleUntil, which alternates main-looper idling with short sleeps so that answers coming back on
 * OkHttp threads get posted and run.
 */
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
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Base of the app's tests: the API stand-in runs in-process on the address surefire gives the app
 * (mysynchrone.api), with its seed state reloaded before each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        /**
         * The companion's init runs when AppTest's class is initialised, so the property is in
         * place before any test builds a Retrofit instance.
         */
        init {
            // Retrofit hands its callbacks to the main looper only on Android's VM, which it knows by this name.
            System.setProperty("java.vm.name", "Dalvik")
        }
    }

    @Before
    fun startApi() {
        // Robolectric doesn't create the manifest's providers: do it as the system would (Picasso, WorkManager...).
        // (The FileProvider only hands out its URIs, through getUriForFile, which needs no instance.)
        // androidx.startup and WorkManager keep their instances (bound to the last test's application) in statics:
        // forget them, so InitializationProvider starts WorkManager again for this test's application.
        listOf("androidx.startup.AppInitializer" to "sInstance", "androidx.work.impl.WorkManagerImpl" to "sDefaultInstance",
            "androidx.work.impl.WorkManagerImpl" to "sDelegatedInstance").forEach { (c, f) -> ReflectionHelpers.setStaticField(Class.forName(c), f, null) }
        // Providers are picked by grantUriPermissions: any provider with that flag is skipped
        // here, and CraTest's startFileProvider creates it by the same flag when a test needs
        // picked files.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.filter { !it.grantUriPermissions }.forEach {
            // Each provider is built and created under its manifest authority; Class.forName
            // throws if a listed class is not on the test classpath, which fails every test.
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
        // FileProvider keeps its roots (this test's files folders) in a static cache: forget the last test's.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // The port is the text after the last colon of the mysynchrone.api property, so the app
        // and ApiStub agree on one address; for example a value ending in ":9000" gives 9000,
        // while a value ending in a path makes toInt throw.
        ApiStub.start(System.getProperty("mysynchrone.api", "http://127.0.0.1:8089").substringAfterLast(':').toInt())
        // reset is called on every test, right after start, so each test begins from ApiStub's
        // seed state whatever the previous test changed.
        ApiStub.reset()
        // The repositories are objects that outlive one test's application: start each test logged out.
        TokenRepository.localAuth = Authentication(1, "", "")
        TokenRepository.removeTokenAuthenticationToPref()
        // Their LiveData start unset too, as in a new process, whatever test ran before.
        val notSet = ReflectionHelpers.getStaticField<Any>(androidx.lifecycle.LiveData::class.java, "NOT_SET")
        // Each name maps to the class fr.renvebex.mysynchrone.model.repository.<Name>Repository: a
        // repository left out of this list keeps the last test's LiveData values, and a misspelt
        // name makes Class.forName throw.
        listOf("Admin", "BoundariesEvent", "CodeEvent", "Contact", "Login", "MyAccount", "News", "Social", "TeamPlanning", "Timesheet", "User")
            .map { Class.forName("fr.renvebex.mysynchrone.model.repository.${it}Repository") }.forEach { c ->
                c.declaredFields.filter { androidx.lifecycle.LiveData::class.java.isAssignableFrom(it.type) }.forEach { f ->
                    val data = f.apply { isAccessible = true }.get(c.getField("INSTANCE").get(null))
                    // Setting mData back to NOT_SET makes the LiveData hold no value, as one that
                    // was never set.
                    ReflectionHelpers.setField(androidx.lifecycle.LiveData::class.java, data, "mData", notSet)
                    // New observers start at version -1 and are only dispatched to when mVersion
                    // is higher, so resetting it together with mData keeps them from being handed
                    // the NOT_SET marker as a value.
                    ReflectionHelpers.setField(androidx.lifecycle.LiveData::class.java, data, "mVersion", -1)
                }
            }
    }

    /** The activities started through [follow] and [openHome], destroyed after the test. */
    val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * Destroys this test's activities: else they stay resumed and keep observing the repositories
     * (objects that outlive the test), reacting to the next tests' answers.
     */
    @org.junit.After
    fun closeActivities() {
        // Closed newest first, so an activity is destroyed before the one that started it;
        // runCatching keeps one failing close from stopping the others.
        started.asReversed().forEach { runCatching { it.close() } }
        // Let this test's calls end here, lest a late answer (or a failed refresh) reach the next test.
        val clients = MySynchroneRetrofitInstance.run { listOf(retrofitInstance, loginRetrofitInstance, versionRetrofitInstance) }
            .map { (it.callFactory() as okhttp3.OkHttpClient).dispatcher }
        // Waits until no dispatcher of the app's three Retrofit instances has a running or queued
        // call, idling the main looper so their callbacks run; after 20 s the timeout is swallowed
        // instead of failing a test that already finished.
        runCatching { idleUntil(20_000) { clients.all { it.runningCallsCount() + it.queuedCallsCount() == 0 } } }
        // A last 100 ms of idling runs the callbacks posted by the calls that just ended.
        settle(100)
    }

    /**
     * Getters rather than stored values: each access returns the current test's application, which
     * Robolectric replaces for every test.
     */
    val app get() = RuntimeEnvironment.getApplication()
    val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** Runs the main looper until [condition] holds, giving the stand-in's answers time to arrive. */
    fun idleUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        // The deadline is checked only after the condition, so a condition already true returns at
        // once, even with a timeout of 0.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idle runs only what is already posted; answers are produced on other threads, so the
            // 20 ms sleep gives them time to post before the next round.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // On timeout check throws IllegalStateException, which closeActivities and
            // openTimesheet wrap in runCatching where the wait is optional.
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    /** Lets the pending calls finish: the main looper is idled a while. */
    fun settle(ms: Long = 600) {
        // Unlike idleUntil it has no condition and always spends the whole ms, which suits waiting
        // for something that must not happen, such as a request that must not be sent.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The activity [from] started, waited for, then started itself as the system would. */
    fun <T : Activity> follow(from: Activity, expected: Class<T>): T {
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so each started intent
        // is consumed once; polling goes on until from has started something.
        idleUntil { intent = shadowOf(from).nextStartedActivity; intent != null }
        // Compares class names, and throws if the intent has no explicit component.
        assertEquals(expected.name, intent!!.component!!.className)
        // Building with the captured intent keeps its extras; setup takes the activity through
        // create, start, postCreate and resume.
        return Robolectric.buildActivity(expected, intent).setup().also { started += it }.get()
    }

    /** Logs [username] in through the stand-in and stores the tokens as the app does ("remember me"). */
    fun storeSession(username: String, password: String) {
        // The body carries no media type; the Content-Type header set below declares it as JSON.
        val body = okhttp3.RequestBody.Companion.create(null, """{"username":"$username","password":"$password"}""")
        // A plain OkHttpClient rather than the app's Retrofit clients, so this login bypasses the
        // app's code and is not among the calls closeActivities waits for.
        val response = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(ApiStub.baseUrl + "/api/login_check")
            .post(body).header("Content-Type", "application/json").build()).execute()
        // The answer must hold token and refresh_token: for a failed login without them, these
        // reads throw and the test fails here.
        val json = com.google.gson.JsonParser.parseString(response.body!!.string()).asJsonObject
        TokenRepository.localAuth = Authentication(1, json["token"].asString, json["refresh_token"].asString)
        TokenRepository.storeTokenAuthenticationToPref()
        // TokenRepository keeps the preferences of the first test's application: this test's, the ones that
        // logout erases, get the tokens too, as in a single process where both are one store.
        prefs.edit().putString("tkn", TokenRepository.localAuth.token).putString("tknrfrh", TokenRepository.localAuth.refreshToken)
            .putBoolean("isRemember", true).putBoolean("First Time", true).commit()
    }

    /** [username]'s remembered session, then Launcher → Home, waited for until it greets the user. */
    fun openHome(username: String, password: String): fr.renvebex.mysynchrone.ui.home.HomeActivity {
        storeSession(username, password)
        // The launcher finds the remembered session stored just above; follow fails the test
        // unless it then starts HomeActivity.
        val launcher = Robolectric.buildActivity(fr.renvebex.mysynchrone.ui.LauncherActivity::class.java).setup().also { started += it }.get()
        val home = follow(launcher, fr.renvebex.mysynchrone.ui.home.HomeActivity::class.java)
        // The expected text comes from ApiStub's record of the user, so the wait ends only once
        // Home shows the first name from the API answer: a firstname of X gives "Bonjour X,".
        val greeting = "Bonjour ${ApiStub.user(username).firstname},"
        idleUntil { home.findViewById<android.widget.TextView>(R.id.bonjour).text.toString() == greeting }
        return home
    }

    /**
     * One 1080×1920 ARGB bitmap backs every frame drawn in this test; its size matches the exact
     * measure specs used by frame.
     */
    private val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888))

    /** Lays out and draws the window as a frame would. */
    fun Activity.frame() {
        val root = window.decorView
        // EXACTLY specs force the decor view to the full 1080×1920 whatever its layout params ask,
        // and draw then runs the views' drawing, which some animations need in order to advance.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        root.draw(canvas)
    }

    /** Idles with [step]s of time passing and the window drawn (the loading animations need both) until [done]. */
    fun Activity.drive(step: Long = 50, done: () -> Boolean) = idleUntil {
        // idleFor advances Robolectric's clock by step and runs what falls due, so delayed posts
        // and animations progress while little real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step))
        frame()
        done()
    }

    /** Launcher → Home → Timesheet card, then waits for the month to be drawn. */
    fun openTimesheet(user: String = "consultant", password: String = "Consultant1!"): fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity {
        val home = openHome(user, password)
        // The intent is captured by hand instead of through follow because the activity must be
        // built while ApiStub.lock is held.
        home.findViewById<android.view.View>(R.id.calendarCardview).performClick()
        var intent: Intent? = null
        idleUntil { intent = shadowOf(home).nextStartedActivity; intent != null }
        // As on a device, the window is laid out before the API answers (the stand-in is held until
        // then): the loading animation only plays, and ends, on a laid-out MotionLayout. Its 600 ms then
        // pass at the next frame, before a second load of the month (the calendar loads it again once
        // the user is fetched afresh) could start it over.
        val ts = synchronized(ApiStub.lock) {
            // The controller is added to started before setup, so closeActivities closes it even
            // when setup throws.
            Robolectric.buildActivity(fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity::class.java, intent)
                .also { started += it }.setup().get().also { it.frame() }
        }
        // The month is shown once the calendar has its day binder (its loader then hides)...
        ts.drive(step = 1000) {
            // as? gives null while no fragment is tagged "calendar" yet, and the wait simply goes
            // on.
            val calendar = ts.supportFragmentManager.findFragmentByTag("calendar") as? fr.renvebex.mysynchrone.ui.timesheet.fragment.CalendarFragment
            calendar?.isResumed == true && calendar.cView?.dayBinder != null && ts.findViewById<android.view.View>(R.id.loader).visibility == android.view.View.GONE
        }
        // ...and the loading animation over it ends in a frame or two.
        runCatching { idleUntil(3_000) { ts.frame(); ts.findViewById<android.view.View>(R.id.calendarMotion).visibility == android.view.View.GONE } }
        // Returned even if calendarMotion is still visible, since the 3 s wait above fails
        // silently.
        return ts
    }
}
