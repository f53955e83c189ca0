// Stand-in for Firebase Cloud Messaging's service (com.google.firebase.messaging), Google's push
// service, which can't be had here: only the members this app calls. A plain Service; whoever plays
// the push service's part creates it and hands a RemoteMessage to onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    /** Called with each push message that reaches the device. */
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    /**
     * Gives null, where Firebase's service returns a binder.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
