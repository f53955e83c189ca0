package fr.renvebex.mysynchrone.notif

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import fr.renvebex.mysynchrone.notif.birthday.BirthdayNotificationWorker
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds the WorkManager tags, channel names and channel IDs shared by the notification code.
 */
object NotificationHelper {
    // Work tags
    const val NOTIFICATION_CRA_TAG = "NOTIFICATION_CRA_TAG"
    const val ENABLE_NOTIFICATION_CRA_TAG = "ENABLE_NOTIFICATION_CRA_TAG"
    const val NOTIFICATION_BIRTHDAY_TAG = "NOTIFICATION_BIRTHDAY_TAG"

    // Notification Channels
    const val NOTIFICATION_CHANNEL_CRA = "Rappels de soumission de CRA"
    const val NOTIFICATION_CHANNEL_CRA_ID = 0 // is used as NotificationChannel ID
    const val NOTIFICATION_CHANNEL_BIRTHDAYS = "Anniversaires"
    const val NOTIFICATION_CHANNEL_BIRTHDAYS_ID = 1 // is used as NotificationChannel ID


    /**
     * Handles the scheduling of the birthday notification using the WorkManager.
     * Cancels any pending birthday work and, if birthday notifications are enabled,
     * schedules a new one at the start of the configured time range.
     *
     * @param context Current Application context
     */
    fun scheduleBdayNotification(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val hasSubscribedBdayNotif = prefs.getBoolean("anniversaries", false)
        if (hasSubscribedBdayNotif) {
            // Pending birthday work is cancelled before enqueueing, so at most one request tagged
            // NOTIFICATION_BIRTHDAY_TAG is ever pending.
            WorkManager.getInstance(context).cancelAllWorkByTag(NOTIFICATION_BIRTHDAY_TAG)
            // Set up one-time notification for birthdays
            val myWorkRequest: WorkRequest = OneTimeWorkRequest.Builder(BirthdayNotificationWorker::class.java)
                    .setInitialDelay(notificationScheduleDelay(context), TimeUnit.MILLISECONDS)
                    .addTag(NOTIFICATION_BIRTHDAY_TAG)
                    .build()
            // One-time request: the worker has to call this again to schedule the next day.
            WorkManager.getInstance(context).enqueue(myWorkRequest)
        } else
            WorkManager.getInstance(context).cancelAllWorkByTag(NOTIFICATION_BIRTHDAY_TAG)

    }

    /**
     * Calculates the delay corresponding to the Bday notification schedule
     *
     * @param context App context
     * @return Long number of millis between [Calendar.getInstance] and the next bday notification schedule
     *
     */
    private fun notificationScheduleDelay(context: Context): Long {
        // Both calendars start at the same moment, so the delay depends only on the fields changed
        // below.
        val curTimeCal = Calendar.getInstance(Locale.FRANCE) // From Calendar instance, needed for current time
        val bdayTimeCal = Calendar.getInstance(Locale.FRANCE) // To Calendar instance, needed to set the notif schedule time

        val timeSchedule = notificationTimeRange(context)
        // Schedule today bday notifications at HH:mm range
        bdayTimeCal.set(Calendar.HOUR_OF_DAY, timeSchedule.first.first)
        // Only the 'from' half of the range is used. The 'to' half is ignored here.
        bdayTimeCal.set(Calendar.MINUTE, timeSchedule.first.second)
        bdayTimeCal.set(Calendar.SECOND, 0)

        // Add 24 hours to schedule next day notification if hour is before current date
        if (bdayTimeCal.before(curTimeCal))
            // Example: from is 09:00 and now is 10:30, so the target becomes tomorrow at 09:00 and
            // the delay is 22.5 hours. If now is exactly 09:00:00, the delay is near zero.
            bdayTimeCal.add(Calendar.HOUR_OF_DAY, 24)

        // This value is never negative, because an earlier target was moved forward by a day.
        return bdayTimeCal.timeInMillis - curTimeCal.timeInMillis // Return delay between two date cal instances
    }

    /**
     * Retrieves shared preferences and returns the expected time range of bday notification scheduling
     *
     * @param context App context
     * @return Pair of Pair of Integer containing fromHours and fromMinutes as first, toHours and toMinutes as second
     *
     */
    fun notificationTimeRange(context: Context): Pair<Pair<Int, Int>, Pair<Int, Int>> {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val defaultValue = "09:00 18:00"
        // The stored value must be "HH:mm HH:mm", for example "09:00 18:00". A missing part throws
        // an IndexOutOfBoundsException and a non-numeric part throws a NumberFormatException.
        val timeSchedule = prefs.getString("schedule time", defaultValue)!!.split(" ")
        val fromSchedule = timeSchedule[0].split(":")
        val toSchedule = timeSchedule[1].split(":")

        // Return formatted schedule
        return Pair(
                Pair(fromSchedule[0].toInt(), fromSchedule[1].toInt()),
                Pair(toSchedule[0].toInt(), toSchedule[1].toInt())
        )
    }

    /**
     * Retrieves notification time range from preferences, use
     * notificationTimeRange() function then check if this day this time
     * is after the 'from' parameter and before the 'to' parameter.
     *
     * @param context App Context
     * @return Boolean
     */
    fun checkWhetherInTimeRange(context: Context): Boolean {
        // Uses the same preference parsing, so it fails the same way on a malformed value.
        val notificationSchedule = notificationTimeRange(context)
        val curTimeCal = Calendar.getInstance(Locale.FRANCE) // From Calendar instance, needed for current time
        val fromCal = Calendar.getInstance(Locale.FRANCE) // From Calendar instance, corresponds to notification config
        val toCal = Calendar.getInstance(Locale.FRANCE) // To Calendar instance, corresponds to notification config

        // From calendar instance
        fromCal.set(Calendar.HOUR_OF_DAY, notificationSchedule.first.first)
        fromCal.set(Calendar.MINUTE, notificationSchedule.first.second)
        // Both bounds are set on today's date, so a range that crosses midnight never matches.
        fromCal.set(Calendar.SECOND, 0)

        // To calendar instance
        toCal.set(Calendar.HOUR_OF_DAY, notificationSchedule.second.first)
        toCal.set(Calendar.MINUTE, notificationSchedule.second.second)
        toCal.set(Calendar.SECOND, 0)

        // Both bounds are inclusive. With 09:00 to 18:00, the time 18:00:00 still counts as inside
        // the range.
        return curTimeCal.timeInMillis >= fromCal.timeInMillis && curTimeCal.timeInMillis <= toCal.timeInMillis
    }
}
