// Stand-in for Firebase Instance ID (com.google.firebase.iid), which no registry here serves:
// only the members this app calls.
package com.google.firebase.iid

/** The instance [id] of this app install and its push [token]. */
class InstanceIdResult(val id: String, val token: String)
