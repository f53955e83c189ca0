/*
 * Turns queued work intents into system notifications. onHandleWork reads the channel, title, body
 * and url extras and dispatches on the channel string to one sender per NotifChannel; unknown or
 * missing channels go to a "general" sender. Every sender takes the common builder from
 * getDefaultNotificationBuilderWithChannel and attaches a tap PendingIntent, either a
 * LauncherActivity destination or, for links, an ACTION_VIEW of the url. It then makes sure the
 * channel exists on Android O and later and posts with a fixed notification ID, so a new
 * notification with that ID replaces the one still shown.
 */
package fr.renvebex.mysynchrone.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.model.notifications.FcmNotification
import fr.renvebex.mysynchrone.model.notifications.NotifChannel
import fr.renvebex.mysynchrone.ui.LauncherActivity

class DelayedNotificationService : JobIntentService() {

    /**
     * Each NotifChannel's name is both the channel ID given to the system and the key matched
     * against the "channel" extra; humanReadableName is the channel name users see in settings.
     */
    private val absenceValidationChannel =
        NotifChannel("absence_validation", "Validation d'absence")
    private val absenceReminderChannel =
        NotifChannel("absence_reminder", "Rappel Validation d'absence")
    private val managerCraSubmittedChannel =
        NotifChannel("cra_submitted_for_manager", "Collaborateur a soumis un cra")
    private val absenceModifyChannel = NotifChannel("absence_modify", "Modification d'absence")
    private val absenceRefusedChannel = NotifChannel("absence_refused", "Absence refusée")
    private val craNotSubmittedChannel = NotifChannel("cra_not_validated", "CRA non soumis")
    private val craModifyChannel = NotifChannel("cra_modify", "CRA à modifier")
    private val absenceValidatedChannel = NotifChannel("absence_validated", "Absence Validée")
    private val urlClickChannel = NotifChannel("url_click", "Lien externe")


    /**
     * title and body are required, and !! throws NullPointerException when either extra is absent;
     * url may be null and is only read by the url_click sender.
     */
    override fun onHandleWork(intent: Intent) {
        val channel = intent.getStringExtra("channel")
        val title = intent.getStringExtra("title")!!
        val body = intent.getStringExtra("body")!!
        val notifContent = FcmNotification(title, body, url = intent.getStringExtra("url"))

        // Example: a "cra_modify" extra selects sendNotificationCraNeedModification, while a null
        // or unknown channel matches no branch and goes to the general channel. The names are all
        // distinct, so branch order does not change the result.
        when (channel) {
            absenceValidationChannel.name -> sendNotificationAbsenceValidation(notifContent)
            craNotSubmittedChannel.name -> sendNotificationCraNotSent(notifContent)
            absenceValidatedChannel.name -> sendNotificationAbsenceValidated(notifContent)
            absenceReminderChannel.name -> sendNotificationAbsenceReminderNotValidated(notifContent)
            absenceModifyChannel.name -> sendNotificationAbsenceNeedModification(notifContent)
            absenceRefusedChannel.name -> sendNotificationAbsenceRefused(notifContent)
            craModifyChannel.name -> sendNotificationCraNeedModification(notifContent)
            urlClickChannel.name -> sendNotificationUrlClick(notifContent)
            managerCraSubmittedChannel.name -> sendNotificationCraSubmittedForManager(notifContent)
            else -> sendNotificationDefaultChannel(notifContent)
        }
    }


    /**
     * The body is set both as content text and as BigTextStyle, so the collapsed view shows one
     * line and the expanded view the full text. AutoCancel removes the notification when tapped.
     * On Android O and later sound comes from the channel, so setSound only affects older
     * versions.
     */
    private fun getDefaultNotificationBuilderWithChannel(
        notifContent: FcmNotification,
        channelId: String
    ): NotificationCompat.Builder {
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        return NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notif_my_badge_bleu)
            .setColor(Color.parseColor("#23b9d6"))
            .setContentTitle(notifContent.title)
            .setContentText(notifContent.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notifContent.body))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
    }

    private fun sendNotificationCraSubmittedForManager(notifContent: FcmNotification) {
        val notificationBuilder =
            getDefaultNotificationBuilderWithChannel(notifContent, managerCraSubmittedChannel.name)
        // Opens the admin CRA destination. ID 0 is also used by sendNotificationAbsenceValidation,
        // so either notification replaces the other while it is shown.
        notificationBuilder.setContentIntent(getIntentToGoToAdminActivityCra())

        // The same NotificationManager both creates the channel and posts the notification; every
        // sender fetches it this way.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        buildChannelForAndroidO(notificationManager, managerCraSubmittedChannel)
        notificationManager.notify(
            0 /* ID of notification */,
            notificationBuilder.build()
        )
    }

    /**
     * NotificationChannel exists only from API 26, hence the version check. Creating a channel
     * whose ID already exists does not add a second channel, so calling this before every notify
     * keeps one channel per ID.
     */
    private fun buildChannelForAndroidO(
        notificationManager: NotificationManager,
        notifChannel: NotifChannel
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                notifChannel.name,
                notifChannel.humanReadableName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
    }


    private fun sendNotificationDefaultChannel(notifContent: FcmNotification) {
        // The general channel is built inline, with "general" as both ID and visible name, instead
        // of through a NotifChannel and buildChannelForAndroidO.
        val notificationBuilder = getDefaultNotificationBuilderWithChannel(notifContent, "general")
        notificationBuilder.setContentIntent(getIntentToGoToCalendarActivity())

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "general",
                "general",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // ID 7 is used by no other sender.
        notificationManager.notify(7 /* ID of notification */, notificationBuilder.build())
    }

    private fun sendNotificationUrlClick(notifContent: FcmNotification) {
        val notificationBuilder =
            getDefaultNotificationBuilderWithChannel(notifContent, urlClickChannel.name)

        // The link comes from the url extra. Request code 0 is shared with the admin-absence
        // intent, but the two intents differ in action, data and component, so the system keeps
        // separate PendingIntents; FLAG_ONE_SHOT lets this one fire only once.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(notifContent.url))
        notificationBuilder.setContentIntent(
            PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_ONE_SHOT
            )
        )

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        buildChannelForAndroidO(notificationManager, urlClickChannel)
        notificationManager.notify(6 /* ID of notification */, notificationBuilder.build())
    }

    private fun sendNotificationCraNeedModification(notifContent: FcmNotification) {
        val notificationBuilder =
            getDefaultNotificationBuilderWithChannel(notifContent, craModifyChannel.name)
        // Calendar intents reuse request code 1, so several pending calendar notifications share
        // one reusable PendingIntent.
        notificationBuilder.setContentIntent(getIntentToGoToCalendarActivity())
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        buildChannelForAndroidO(notificationManager, craModifyChannel)
        // ID 6 is also used by sendNotificationUrlClick, so a CRA modification notification and a
        // link notification replace each other.
        notificationManager.notify(6 /* ID of notification */, notificationBuilder.build())
    }

    private fun sendNotificationAbsenceRefused(notifContent: FcmNotification) {
        val notificationBuilder =
            getDefaultNotificationBuilderWithChannel(notifContent, absenceRefusedChannel.name)
        notificationBuilder.setContentIntent(getIntentToGoToCalendarActivity())
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        buildChannelForAndroidO(notificationManager, absenceRefusedChannel)
        notificationManager.notify(5 /* ID of notification */, notificationBuilder.build())
    }

    private fun sendNotificationAbsenceNeedModification(notifContent: FcmNotification) {
        val notificationBuilder =
            getDefaultNotificationBuilderWithChannel(notifContent, absenceModifyChannel.name)
        notificationBuilder.setContentIntent(getIntentToGoToCalendarActivity())
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        buildChannelForAndroidO(notificationManager, absenceModifyChannel)
        notificationManager.notify(4 /* ID of notification */, notificationBuilder.build())
    }

    private fun sendNotificationAbsenceValidated(notifContent: FcmNotification) {
        val notificationBuilder =
            getDefaultNotificationBuilderWithChannel(notifContent, absenceValidatedChannel.name)
        notificationBuilder.setContentIntent(getIntentToGoToCalendarActivity())
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        buildChannelForAndroidO(notificationManager, absenceValidatedChannel)
        // IDs 1 to 5 are each used by one sender only, so such a notification replaces only an
        // earlier one of the same kind.
        notificationManager.notify(3 /* ID of notification */, notificationBuilder.build())
    }

    private fun sendNotificationAbsenceReminderNotValidated(notifContent: FcmNotification) {
        val notificationBuilder =
            getDefaultNotificationBuilderWithChannel(notifContent, absenceReminderChannel.name)
        // Reminder and validation both open the admin absence destination, through the same
        // request-code-0 PendingIntent.
        notificationBuilder.setContentIntent(getIntentToGoToAdminActivityAbsence())
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        buildChannelForAndroidO(notificationManager, absenceReminderChannel)
        notificationManager.notify(2 /* ID of notification */, notificationBuilder.build())
    }

    private fun sendNotificationCraNotSent(notifContent: FcmNotification) {
        val notificationBuilder =
            getDefaultNotificationBuilderWithChannel(notifContent, craNotSubmittedChannel.name)
        notificationBuilder.setContentIntent(getIntentToGoToCalendarActivity())
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        buildChannelForAndroidO(notificationManager, craNotSubmittedChannel)
        notificationManager.notify(1 /* ID of notification */, notificationBuilder.build())
    }

    private fun sendNotificationAbsenceValidation(notifContent: FcmNotification) {
        val notificationBuilder =
            getDefaultNotificationBuilderWithChannel(notifContent, absenceValidationChannel.name)
        notificationBuilder.setContentIntent(getIntentToGoToAdminActivityAbsence())
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        buildChannelForAndroidO(notificationManager, absenceValidationChannel)
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    private fun getIntentToGoToCalendarActivity(): PendingIntent {
        val destinationIntent = Intent(this, LauncherActivity::class.java).apply {
            putExtra("destination", "calendar")
            // CLEAR_TOP closes any activities above an existing LauncherActivity in the task
            // before it is brought back with this intent; the "destination" extra tells it which
            // screen to open.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        val destinationRequestCode = 1

        // FLAG_UPDATE_CURRENT keeps the existing PendingIntent for request code 1 and replaces its
        // extras with these, so an older calendar notification still opens with the current
        // extras.
        return PendingIntent.getActivity(
            this,
            destinationRequestCode /* Request code */, destinationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun getIntentToGoToAdminActivityCra(): PendingIntent {
        val destinationIntent = Intent(this, LauncherActivity::class.java).apply {
            putExtra("destination", "admin-cra")
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // PendingIntent matching ignores extras, so each destination has its own request code.
        val destinationRequestCode = 2

        // FLAG_ONE_SHOT makes this PendingIntent usable once; after it is sent it is cancelled,
        // and the next call builds a new one.
        return PendingIntent.getActivity(
            this,
            destinationRequestCode /* Request code */, destinationIntent,
            PendingIntent.FLAG_ONE_SHOT
        )
    }

    private fun getIntentToGoToAdminActivityAbsence(): PendingIntent {
        val destinationIntent = Intent(this, LauncherActivity::class.java).apply {
            putExtra("destination", "admin-absence")
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // Its own request code, apart from the CRA admin intent's; see that method. The absence
        // reminder and validation notifications share it, so it is not one-shot either.
        val destinationRequestCode = 0

        return PendingIntent.getActivity(
            this,
            destinationRequestCode /* Request code */, destinationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
