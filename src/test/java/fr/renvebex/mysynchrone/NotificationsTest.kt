/*
 * Runs the app's notification paths end to end. A push is handed to the messaging service, a
 * delayed job posts it, and its tap goes through the launcher and home to the right screen.
 * Robolectric's scheduler only records pending jobs and does not run them. So KeepingJobScheduler
 * keeps each enqueued work item, and runJob replays the job by binding the service. It answers the
 * service's callback through a proxy that hands those items out one at a time. The @Before hook
 * clears the kept items and JobIntentService's static enqueuer map, so each test's jobs reach its
 * own scheduler.
 */
package fr.renvebex.mysynchrone

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.app.job.JobScheduler
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.PersistableBundle
import androidx.core.app.JobIntentService
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.background.systemjob.SystemJobService
import com.google.firebase.messaging.RemoteMessage
import fr.renvebex.mysynchrone.model.repository.UserRepository
import fr.renvebex.mysynchrone.notif.NotificationHelper
import fr.renvebex.mysynchrone.services.DelayedNotificationService
import fr.renvebex.mysynchrone.services.MySynchroneFirebaseMessagingService
import fr.renvebex.mysynchrone.ui.LauncherActivity
import fr.renvebex.mysynchrone.ui.admin.AdminActivity
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy

/** The JobScheduler, keeping the work items JobIntentService.enqueueWork hands it so the test can deliver them. */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class KeepingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    /**
     * Delegates to the shadow so the job stays pending, then keeps the job with its work item.
     * JobScheduler.enqueue exists from API 26 on, hence the minSdk.
     */
    @Implementation(minSdk = 26)
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int = super.enqueue(job, work).also { queued += job to work }

    /**
     * Lives in the companion and is shared across tests, so it is cleared before each test and
     * after each runJob.
     */
    companion object { val queued = mutableListOf<Pair<JobInfo, JobWorkItem>>() }
}

@Config(shadows = [KeepingJobScheduler::class])
class NotificationsTest : AppTest() {

    @Before
    fun forgetTheLastTestsJobs() {
        // JobIntentService keeps its enqueuers (with the last test's JobScheduler) in a static map.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(JobIntentService::class.java, "sClassWorkEnqueuer").clear()
        KeepingJobScheduler.queued.clear()
    }

    /**
     * A getter, so each read returns the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private val jobScheduler get() = app.getSystemService(JobScheduler::class.java)

    /** Runs the job scheduled for [service] as the system does: binds the service and starts the job, which dequeues its work. */
    private fun runJob(service: Class<out Service>) {
        // The last pending job for the service is taken, so a later reschedule wins over an
        // earlier one.
        val job = jobScheduler.allPendingJobs.last { it.service.className == service.name }
        // Only the items enqueued under this job's id are handed out, in the order they were
        // enqueued.
        val items = ArrayDeque(KeepingJobScheduler.queued.filter { it.first.id == job.id }.map { it.second })
        // Clearing here keeps a later runJob from delivering the same items twice.
        KeepingJobScheduler.queued.clear()
        val callback = Proxy.newProxyInstance(IJobCallback::class.java.classLoader, arrayOf(IJobCallback::class.java)) { _, m, _ ->
            when (m.name) { "dequeueWork" -> items.removeFirstOrNull(); "completeWork" -> true; else -> null }
        } as IJobCallback
        // queryLocalInterface returns the proxy, so IJobCallback.Stub.asInterface hands the
        // service the proxy directly instead of a remote stub.
        val binder = object : Binder() { override fun queryLocalInterface(descriptor: String) = callback }
        // The arguments follow the constructor signature of the SDK level the tests run on, filled
        // with the job's id and extras.
        val params = JobParameters(binder, null, job.id, job.extras, job.transientExtras, null, 0, false, false, false, null, null, null)
        // The service is created and bound the way the system would do it, and startJob is called
        // through its binder's stub interface.
        IJobService.Stub.asInterface(Robolectric.buildService(service).create().get().onBind(Intent())).startJob(params)
    }

    /** Plays the push service's part: the app's messaging service, found by its intent filter, is created and handed the message. */
    private fun receive(vararg data: Pair<String, String>) {
        // Resolving by intent filter checks that the manifest declares exactly this class for
        // messaging events, before the class is created directly.
        val declared = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(MySynchroneFirebaseMessagingService::class.java.name, declared.single().serviceInfo.name)
        Robolectric.buildService(MySynchroneFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf(*data)))
    }

    @Test
    fun pushIsPostedInItsChannelAndItsTapHasHomeOpenTheTimesheetOnce() {
        storeSession("consultant", "Consultant1!")
        receive("channel" to "cra_not_validated", "title" to "CRA non soumis", "body" to "Pensez à soumettre votre CRA du mois.")
        // The message is posted through the delayed job, so the job is run before the test waits
        // for the notification.
        runJob(DelayedNotificationService::class.java)
        idleUntil { notifications.isNotEmpty() }
        val posted = notifications.single()
        assertEquals("cra_not_validated", posted.channelId)
        // The channel must really be created on the notification manager, not only named on the
        // notification.
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("cra_not_validated"))
        assertEquals("CRA non soumis", posted.extras.getString(Notification.EXTRA_TITLE))

        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(LauncherActivity::class.java.name, tap.component!!.className)
        // The tap's saved intent is replayed into a fresh launcher, which passes the calendar
        // destination on to home.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, tap).setup().get()
        val toHome = shadowOf(launcher).nextStartedActivity
        assertEquals("calendar", toHome.getStringExtra("destination"))
        // Kept as a controller so that its lifecycle can be driven below.
        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().also { started += it }
        idleUntil { shadowOf(home.get()).peekNextStartedActivity() != null }
        assertEquals(TimesheetActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component!!.className)

        // Back on Home once the timesheet has fetched the user again: no second trip.
        home.pause().stop()
        // A fresh user load while home is stopped must not bring back the already used destination
        // when home resumes.
        UserRepository.httpGetActiveUser()
        settle()
        home.restart().start().resume()
        settle()
        assertNull(shadowOf(home.get()).nextStartedActivity)
    }

    @Test
    fun birthdayJobNotifiesTheColleagueBornTodayThenSchedulesItselfAgain() {
        storeSession("internal", "Internal1!")
        // Anniversaries are on before launch, so the launcher schedules the birthday work through
        // WorkManager.
        prefs.edit().putBoolean("anniversaries", true).commit()
        val birthdayJobs = { WorkManager.getInstance(app).getWorkInfosByTag(NotificationHelper.NOTIFICATION_BIRTHDAY_TAG).get() }
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // The work runs through SystemJobService, so the test waits for that job to be pending
        // before running it.
        idleUntil { jobScheduler.allPendingJobs.any { it.service.className == SystemJobService::class.java.name } }
        // The id of the single enqueued birthday job is kept, to tell it apart from the job
        // scheduled after the run.
        val first = birthdayJobs().single { it.state == WorkInfo.State.ENQUEUED }.id
        runJob(SystemJobService::class.java)
        idleUntil { notifications.isNotEmpty() }

        val posted = notifications.single()
        // The channel id constant is numeric, so it is compared as text.
        assertEquals(NotificationHelper.NOTIFICATION_CHANNEL_BIRTHDAYS_ID.toString(), posted.channelId)
        assertEquals("C'est l'anniversaire de Julien Moreau aujourd'hui !", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(listOf("Appeler", "SMS", "E-mail"), posted.actions.map { it.title.toString() })
        // The call and e-mail actions carry tel: and mailto: data built from the colleague's
        // details.
        assertEquals("tel:0677777777", shadowOf(posted.actions[0].actionIntent).savedIntent.data.toString())
        assertEquals("mailto:julien.moreau@mysynchrone.example", shadowOf(posted.actions[2].actionIntent).savedIntent.data.toString())
        // The next job can take a while to appear, hence the longer wait. A new enqueued id shows
        // the job scheduled itself again.
        idleUntil(15_000) { birthdayJobs().any { it.state == WorkInfo.State.ENQUEUED && it.id != first } }
    }

    @Test
    fun aLinkPushOpensItsLinkAndTheLastAdminPushLeadsToItsOwnAdminTab() {
        storeSession("manager", "Manager1!")
        // Each push uses its channel name as its title and a fixed body. The extras add fields
        // such as the link.
        fun push(channel: String, vararg extras: Pair<String, String>) = receive("channel" to channel, "title" to channel, "body" to "…", *extras)
        push("url_click", "url" to "https://www.mysynchrone.example/actualites/top-100")
        push("absence_validation")
        push("cra_submitted_for_manager")
        // One run delivers all three pushes, yet only two notifications remain. So the second
        // admin push replaced the first.
        runJob(DelayedNotificationService::class.java)
        idleUntil { notifications.size == 2 }
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))

        // The link notification's tap is a plain view intent for its URL, without a trip through
        // the launcher.
        val link = shadowOf(manager.getNotification(6).contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://www.mysynchrone.example/actualites/top-100", link.dataString)

        // This tap goes through the launcher and home, and must reach the admin screen with the
        // cra destination of the last admin push.
        val tap = shadowOf(manager.getNotification(0).contentIntent).savedIntent
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, tap).setup().get()
        val home = follow(launcher, HomeActivity::class.java)
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        val admin = shadowOf(home).nextStartedActivity
        assertEquals(AdminActivity::class.java.name, admin.component!!.className)
        assertEquals("cra", admin.getStringExtra("destination"))
    }
}
