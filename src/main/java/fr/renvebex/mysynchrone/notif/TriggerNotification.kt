/*
 * Builds and posts a notification as soon as an instance is constructed. The init block calls
 * sendNotification, which reads title, body, phone and email from the WorkManager Data and gets a
 * channel id from createNotificationChannel. It then attaches a tap intent for the CRA channel and
 * call, SMS or email actions when those fields are present. Channel ids are fixed for the two
 * known channel names and random for any other name.
 */
package fr.renvebex.mysynchrone.notif

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import java.util.UUID

/**
 * Construction has the side effect of posting the notification, and the instance keeps no fields
 * afterwards.
 */
class TriggerNotification(context: Context, channelName: String, data: Data) {
    init {
        sendNotification(context, channelName, data)
    }

    /**
     * Create the NotificationChannel, but only on API 26+
     */
    private fun createNotificationChannel(context: Context, channelName: String, title: String?): String {
        val name = channelName
        // The random UUID is the fallback id; below API 26 it is returned unchanged, as channels
        // do not exist there and the builder ignores the id.
        var id = UUID.randomUUID().toString()

        // Setup NotificationChannel ID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The two known names map to the fixed ids "0" and "1" from NotificationHelper, so
            // repeated calls reuse the same channel; any other name gets a fresh random id each
            // time.
            id = when (name) {
                NotificationHelper.NOTIFICATION_CHANNEL_CRA -> NotificationHelper.NOTIFICATION_CHANNEL_CRA_ID.toString()
                NotificationHelper.NOTIFICATION_CHANNEL_BIRTHDAYS -> NotificationHelper.NOTIFICATION_CHANNEL_BIRTHDAYS_ID.toString()
                else -> id
            }

            // Skip if NotificationChannel exists
            val notificationManager = NotificationManagerCompat.from(context)
            // When this lookup finds a channel, creation is skipped and the mapped id is returned.
            if (notificationManager.getNotificationChannel(name) != null)
                return id

            // Define NotificationChannel
            val importance = NotificationManager.IMPORTANCE_HIGH
            // High importance allows heads-up display; once a channel exists, its lights and
            // vibration settings stay as first created.
            val channel = NotificationChannel(id, name, importance)
            channel.enableLights(true)
            channel.enableVibration(true)
            // Set NotificationChannel Description
            channel.description = title
            channel.lightColor = Color.BLUE
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            (context.getSystemService(NotificationManager::class.java))?.let {
                it.createNotificationChannel(channel)
            }
        }

        return id
    }

    /**
     * Missing keys in data come back null, so title and body may be null, and the phone and email
     * actions are then skipped.
     */
    private fun sendNotification(context: Context, channelName: String, data: Data) {
        val title = data.getString("title")
        val body = data.getString("body")
        val notificationManager = NotificationManagerCompat.from(context)

        // Create notification channel id
        val channelId = createNotificationChannel(context, channelName, title)

        // Masking keeps the low 28 bits, giving a non-negative Int. For example, 268435457 ms
        // becomes 1. Ids repeat about every 74.5 hours, and posts in different milliseconds do not
        // replace each other.
        val notificationId = System.currentTimeMillis().and(0x0fffffff).toInt()
        // Defaults and priority take effect before API 26; from API 26 the channel importance
        // governs.
        val builder = NotificationCompat.Builder(context, channelId)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_mysynchrone_logo_white)
                .setContentInfo("Content Info")
                .setAutoCancel(true)

        // If General CRA Reminder bind an intent to the notification
        if (NotificationHelper.NOTIFICATION_CHANNEL_CRA == channelName) {
            // The flags open HomeActivity in a fresh task and clear any existing one.
            val intent = Intent(context.applicationContext, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Request code 0 with FLAG_UPDATE_CURRENT makes every CRA notification share one
            // PendingIntent, refreshed with the latest intent.
            val pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            builder.setContentIntent(pIntent)
        }

        // Birthday Notifications Actions
        if (!data.getString("phone").isNullOrEmpty()) {
            // Bind sms action
            val sendSMSIntent = Intent(Intent.ACTION_VIEW).apply {
                // The sms_body extra pre-fills the message text, and the sms: URI carries the
                // number.
                putExtra("sms_body", context.getString(R.string.notification_birthday_default_message))
                this.data = Uri.parse("sms:${data.getString("phone")}")
            }

            // Bind call action
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", data.getString("phone"), null))

            // The three action PendingIntents share request code 0 but remain distinct, because
            // their intents differ in action and data.
            val smsPendingIntent = PendingIntent.getActivity(context, 0, sendSMSIntent, 0)
            val callPendingIntent = PendingIntent.getActivity(context, 0, callIntent, 0)
            // The call button is added before the SMS button, so it appears first.
            builder.addAction(R.mipmap.ic_launcher, context.getString(R.string.notification_birthday_call), callPendingIntent)
            builder.addAction(R.mipmap.ic_launcher, context.getString(R.string.notification_sms_button), smsPendingIntent)
        }

        // Bind email action on email defined
        if (!data.getString("email").isNullOrEmpty()) {
            // ACTION_SENDTO with a mailto: URI restricts handlers to email apps.
            val sendMailIntent = Intent(Intent.ACTION_SENDTO).apply {
                this.data = Uri.parse("mailto:${data.getString("email")}")
                putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.notification_birthday_default_message))
            }

            val sendMailPendingIntent = PendingIntent.getActivity(context, 0, sendMailIntent, 0)
            // The email action is independent of phone, so a notification can carry up to three
            // actions.
            builder.addAction(R.mipmap.ic_launcher, context.getString(R.string.notification_birthday_email), sendMailPendingIntent)
        }


        // notificationId is a unique int for each notification that you must define
        notificationManager.notify(notificationId, builder.build())
    }
}
