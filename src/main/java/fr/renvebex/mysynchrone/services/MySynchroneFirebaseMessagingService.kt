/*
 * Copies every key/value of a push message's data map into an intent extra. It then queues that
 * intent with DelayedNotificationService under job id 1, so the notification is built in that
 * service's background work rather than in this callback.
 */
package fr.renvebex.mysynchrone.services

import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives the push messages and hands their data ("channel", "title", "body", "url") to
 * [DelayedNotificationService], which posts the notification.
 */
class MySynchroneFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val intent = Intent()
        remoteMessage.data.forEach { (key, value) -> intent.putExtra(key, value) }
        JobIntentService.enqueueWork(this, DelayedNotificationService::class.java, 1, intent)
    }
}
