// Stand-in for Firebase Cloud Messaging's push message (com.google.firebase.messaging), which can't
// be had here: only the members this app calls. It holds the message's data payload.
package com.google.firebase.messaging

/**
 * Built from a map, unlike Firebase's RemoteMessage, whose constructor takes a Bundle.
 */
class RemoteMessage(val data: Map<String, String>)
