// Stand-in for Firebase Instance ID (com.google.firebase.iid), which no registry here serves:
// only the members this app calls. Google's push service is not reached: the id and token are
// random UUIDs made on the device, kept in memory for the life of the process.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.util.UUID

class FirebaseInstanceId private constructor() {
    private var current: InstanceIdResult? = null

    /** The id and token of this install, made on first use; an already completed task. */
    val instanceId: Task<InstanceIdResult>
        get() = Tasks.forResult(currentResult())

    /** Forgets the id and token, so the next [instanceId] gives new ones. Any thread may call it. */
    @Throws(IOException::class)
    fun deleteInstanceId() {
        // Makes no network call and never throws, unlike Firebase's blocking delete, which can
        // throw IOException.
        synchronized(this) { current = null }
    }

    @Synchronized
    private fun currentResult(): InstanceIdResult =
        current ?: InstanceIdResult(UUID.randomUUID().toString(), UUID.randomUUID().toString())
            .also { current = it }

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = instance
    }
}
