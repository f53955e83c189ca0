/*
 * Checks the home dashboard as different accounts see it: the cards each role shows, the first-run
 * tutorial, the notification settings, the push token and the news feed. Each test signs in
 * through openHome, then works views, preference screens and picker dialogs as a user would. It
 * reads the results back from shared preferences, WorkManager, the API stub's request log and
 * Robolectric shadows. The private helpers chain together. openNotificationSettings lands on the
 * notifications screen. tap clicks a preference by key and settles. answerDialog fills whichever
 * picker dialog is showing and confirms it.
 */
package fr.renvebex.mysynchrone

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.core.view.descendants
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.iid.FirebaseInstanceId
import fr.renvebex.mysynchrone.apistub.ApiStub
import fr.renvebex.mysynchrone.notif.NotificationHelper
import fr.renvebex.mysynchrone.ui.LauncherActivity
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.ui.home.settings.NotificationsFragment
import fr.renvebex.mysynchrone.ui.home.settings.SettingsFragment
import fr.renvebex.mysynchrone.ui.home.tutorial.TutorialPagerFragment
import fr.renvebex.mysynchrone.ui.news.list.ArticleListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.LocalDateTime

class HomeTest : AppTest() {

    private fun HomeActivity.visibility(id: Int) = findViewById<View>(id).visibility

    @Test
    fun dashboardShowsTheCardsOfTheRolesAndTypeAndOpensTheInternalNewsDocument() {
        val notCra = openHome("notcra", "NotCra1!")
        // The notcra account sees neither the calendar card nor the absence validation card, while
        // the manager below sees both, plus the other validation cards.
        assertEquals(View.GONE, notCra.visibility(R.id.calendarCardview))
        assertEquals(View.GONE, notCra.visibility(R.id.absenceValidateCV))
        val manager = openHome("manager", "Manager1!")
        assertEquals(View.VISIBLE, manager.visibility(R.id.calendarCardview))
        listOf(R.id.absenceValidateCV, R.id.craValidatedCV, R.id.teamPlanningCV).forEach { assertEquals(View.VISIBLE, manager.visibility(it)) }
        // The internal account gets no account card. The contractor does get one, but loses the
        // document and social information cards.
        assertEquals(View.GONE, openHome("internal", "Internal1!").visibility(R.id.myAccountCV))
        val contractor = openHome("contractor", "Contractor1!")
        assertEquals(View.GONE, contractor.visibility(R.id.documentCV))
        assertEquals(View.GONE, contractor.visibility(R.id.socialInformationCV))
        assertEquals(View.VISIBLE, contractor.visibility(R.id.myAccountCV))

        // The internal news card: its title, and its document downloaded then handed to a viewer.
        idleUntil { contractor.findViewById<TextView>(R.id.home_page_news_title).text.startsWith("Séminaire annuel") }
        contractor.findViewById<View>(R.id.home_page_news).performClick()
        var chooser: Intent? = null
        // The document is downloaded before the viewer starts, so the started activity is polled.
        // The lambda both keeps the intent and ends the wait.
        idleUntil { chooser = shadowOf(contractor).nextStartedActivity; chooser != null }
        // The started intent is a chooser, and the real view intent is unwrapped from its
        // EXTRA_INTENT.
        val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content://fr.renvebex.mysynchrone.provider/downloads/actualite-interne.pdf", view.data.toString())
        // Reading back through the content resolver proves the provider URI resolves to the
        // downloaded bytes, which must start with the PDF header.
        assertTrue(String(app.contentResolver.openInputStream(view.data!!)!!.readBytes()).startsWith("%PDF"))
    }

    @Test
    fun firstRunShowsTheFourSlidesUntilTheLastButtonIsTapped() {
        storeSession("consultant", "Consultant1!")
        // Without this flag the launcher treats the run as a first run. Finishing the tutorial
        // sets the flag back to true, as checked below.
        prefs.edit().remove("First Time").commit()
        val home = follow(Robolectric.buildActivity(LauncherActivity::class.java).setup().get(), HomeActivity::class.java)
        settle()
        assertEquals(View.VISIBLE, home.visibility(R.id.frame_fragment_tutorial_container))
        assertEquals(View.GONE, home.visibility(R.id.homeContainer))
        val pager = home.findViewById<ViewPager2>(R.id.tutorial_view_pager)
        assertEquals(4, pager.adapter!!.itemCount)
        // Jumps to the last slide without animation. ViewPager2's fragment adapter tags each page
        // "f" plus its item id, which by default is the position, hence "f3" below.
        pager.setCurrentItem(3, false)
        settle(200)
        val tutorial = home.supportFragmentManager.findFragmentById(R.id.frame_fragment_tutorial_container) as TutorialPagerFragment
        val lastSlide = tutorial.childFragmentManager.findFragmentByTag("f3")!!.requireView()
        assertEquals(app.resources.getStringArray(R.array.tutorial_title_list)[3], lastSlide.findViewById<TextView>(R.id.tutorial_slide_title).text)
        lastSlide.findViewById<View>(R.id.tutorial_slide_button).performClick()
        assertEquals(View.GONE, home.visibility(R.id.frame_fragment_tutorial_container))
        assertEquals(View.VISIBLE, home.visibility(R.id.homeContainer))
        assertTrue(prefs.getBoolean("First Time", false))

        // A second launch, with the flag now set, must go straight to the dashboard.
        val again = follow(Robolectric.buildActivity(LauncherActivity::class.java).setup().get(), HomeActivity::class.java)
        settle(200)
        assertEquals(View.GONE, again.visibility(R.id.frame_fragment_tutorial_container))
    }

    /** Sets the picker of the dialog on screen, then taps its OK button. */
    private fun answerDialog(set: (View) -> Unit) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        set((dialog.window!!.decorView as ViewGroup).descendants.first { it is TimePicker || it is DatePicker })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Settling lets a follow-up dialog, such as the time dialog after the date one, appear
        // before the next call looks for it.
        settle(200)
    }

    /**
     * Returns a setter for answerDialog. The cast only holds when the dialog on screen shows a
     * TimePicker.
     */
    private fun time(hour: Int, minute: Int): (View) -> Unit = { (it as TimePicker).hour = hour; it.minute = minute }

    /**
     * The !! fails the test when the key is not on this preference screen.
     */
    private fun PreferenceFragmentCompat.tap(key: String) { findPreference<Preference>(key)!!.performClick(); settle(200) }

    /** Home → settings card → "notifications", as [username]. */
    private fun openNotificationSettings(username: String, password: String): NotificationsFragment {
        val home = openHome(username, password)
        home.findViewById<View>(R.id.parametersCV).performClick()
        settle(200)
        // The settings open in frameFragmentContainer, which must be visible before the fragment
        // is looked up in it.
        assertEquals(View.VISIBLE, home.visibility(R.id.frameFragmentContainer))
        (home.supportFragmentManager.findFragmentById(R.id.frameFragmentContainer) as SettingsFragment).tap("notifications")
        // Tapping "notifications" swaps the fragment in the same container, so it is looked up
        // again and cast.
        return home.supportFragmentManager.findFragmentById(R.id.frameFragmentContainer) as NotificationsFragment
    }

    /** Sets the end of the deactivation to [until] through the date then time dialogs. */
    private fun NotificationsFragment.deactivateUntil(until: LocalDateTime) {
        tap("end notification deactivated")
        // DatePicker months count from 0 and LocalDateTime months from 1. For example, June 9 is
        // set as month 5.
        answerDialog { (it as DatePicker).updateDate(until.year, until.monthValue - 1, until.dayOfMonth) }
        answerDialog(time(until.hour, until.minute))
    }

    @Test
    fun notificationSettingsSaveTheirKeysAndTheRangeReschedulesTheBirthdayJob() {
        val notifications = openNotificationSettings("internal", "Internal1!")
        notifications.tap("Notification push")
        assertFalse(prefs.getBoolean("Notification push", true))
        // The first tap turned push off. The second turns it back on, which is what makes the
        // anniversaries option visible.
        notifications.tap("Notification push")
        assertTrue(notifications.findPreference<Preference>("anniversaries")!!.isVisible)
        notifications.tap("anniversaries")
        assertTrue(prefs.getBoolean("anniversaries", false))

        // Kept as a lambda so that each call queries WorkManager afresh.
        val birthdayJobs = { WorkManager.getInstance(app).getWorkInfosByTag(NotificationHelper.NOTIFICATION_BIRTHDAY_TAG).get() }
        val before = birthdayJobs().filter { it.state == WorkInfo.State.ENQUEUED }.map { it.id }
        notifications.tap("schedule time")
        answerDialog(time(8, 30))
        answerDialog(time(17, 0))
        // Both times are stored in one string, start then end, each as two-digit hours and
        // minutes.
        assertEquals("08:30 17:00", prefs.getString("schedule time", null))
        val after = birthdayJobs().filter { it.state == WorkInfo.State.ENQUEUED }.map { it.id }
        assertEquals(1, after.size)
        // Exactly one birthday job is still enqueued and its id is new. So changing the range
        // cancelled the old job and enqueued another.
        assertFalse(after.single() in before)

        // Tomorrow at 07:15 keeps the end in the future whatever time the test runs.
        val tomorrow = LocalDate.now().plusDays(1).atTime(7, 15)
        notifications.tap("Deactivate Notification")
        notifications.deactivateUntil(tomorrow)
        // Deactivating also turns push off. The end is stored as the ISO date followed by the
        // time.
        assertFalse(prefs.getBoolean("Notification push", true))
        assertEquals("${tomorrow.toLocalDate()} 07:15", prefs.getString("end notification deactivated", null))
        assertTrue(prefs.getBoolean("Deactivate Notification", false))
    }

    @Test
    fun deactivationKeepsALaterHourTodayAndAPastMomentPutsTheDefaultsBack() {
        val notifications = openNotificationSettings("internal", "Internal1!")
        notifications.tap("Deactivate Notification")
        notifications.deactivateUntil(LocalDateTime.now().plusHours(1))
        assertTrue(prefs.getBoolean("Deactivate Notification", false))
        assertFalse(prefs.getBoolean("Notification push", true))

        // An end one hour in the past is refused with a toast. The settings go back to their
        // defaults: deactivation off, push on, and the stored end removed.
        notifications.deactivateUntil(LocalDateTime.now().minusHours(1))
        assertEquals(app.getString(R.string.notification_anterior_error), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getBoolean("Deactivate Notification", true))
        assertTrue(prefs.getBoolean("Notification push", false))
        assertFalse(prefs.contains("end notification deactivated"))
    }

    @Test
    fun homeRegistersTheDeviceTokenAndWithPushOffDeletesTheInstanceId() {
        openHome("consultant", "Consultant1!")
        val token = FirebaseInstanceId.getInstance().instanceId.result!!.token
        // The stub keeps tokens per user, and this device's token must be the only one registered.
        idleUntil { ApiStub.deviceTokens("consultant") == listOf(token) }

        // With push off, opening home again must replace the instance id instead of registering
        // it. A single device POST in the log shows no second registration took place.
        prefs.edit().putBoolean("Notification push", false).commit()
        openHome("consultant", "Consultant1!")
        idleUntil { FirebaseInstanceId.getInstance().instanceId.result!!.token != token }
        assertEquals(1, ApiStub.requests.count { it.startsWith("POST /api/device") })
    }

    @Test
    fun newsFeedLoadsItsFeedPageIntoTheWebView() {
        val home = openHome("consultant", "Consultant1!")
        home.findViewById<View>(R.id.feedNewsCV).performClick()
        val news = follow(home, ArticleListActivity::class.java)
        val web = news.findViewById<WebView>(R.id.news_web_view)
        // The page is loaded as data with a base URL instead of being fetched, so the shadow's
        // last loadDataWithBaseURL holds both.
        val page = shadowOf(web).lastLoadDataWithBaseURL
        assertEquals("https://assets.juicer.io/", page.baseUrl)
        assertTrue(page.data.contains("data-feed-id=\"synchronefr\""))
        // The check also requires JavaScript to be enabled in the web view's settings.
        assertTrue(web.settings.javaScriptEnabled)
    }
}
