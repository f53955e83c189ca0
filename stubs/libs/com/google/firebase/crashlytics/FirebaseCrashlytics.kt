// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), which no registry here
// serves: only the members this app calls. Nothing is sent to Google: messages go to Logcat.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    /** Writes [message] to Logcat under the tag "FirebaseCrashlytics". */
    fun log(message: String) {
        // Unlike Crashlytics, the message is not kept for the next crash report.
        Log.i(TAG, message)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
