/*
 * Pairs a channel name with its human-readable display name.
 */
package fr.renvebex.mysynchrone.model.notifications

class NotifChannel(val name: String, val humanReadableName: String)
