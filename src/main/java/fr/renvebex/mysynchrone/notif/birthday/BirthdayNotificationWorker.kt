/*
 * Runs as a WorkManager worker that checks today's birthdays when both the birthday and push
 * preferences are on. It fetches the consulting team synchronously through Retrofit. It then
 * raises one notification on the "Anniversaires" channel for each member whose birthday month and
 * day match today. isNotifActive gates the fetch, checkBirthdays filters the list, checkIfBirthday
 * compares dates and consultantData builds the payload handed to TriggerNotification. A run that
 * gets past the fetch asks NotificationHelper, through a Timer, to schedule the next check.
 */
package fr.renvebex.mysynchrone.notif.birthday

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.model.contact.ConsultingTeam
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.ContactService
import fr.renvebex.mysynchrone.notif.NotificationHelper
import fr.renvebex.mysynchrone.notif.TriggerNotification
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class BirthdayNotificationWorker(
    var context: Context,
    var params: WorkerParameters,
) : Worker(context, params) {

    override fun doWork(): Result {
        if (isNotifActive()) {
            try {
                val service: ContactService =
                    MySynchroneRetrofitInstance.retrofitInstance.create(ContactService::class.java)
                // execute() blocks the worker thread until the response arrives; body() is null
                // for an unsuccessful response, which checkBirthdays treats like an empty list.
                checkBirthdays(service.getCosultingTeam().execute().body())
            } catch (e: IOException) {
                // An IOException ends the run as retry, so WorkManager runs it again later.
                return Result.retry()
            }
        }
        // The next birthday check is scheduled 10000 ms after this run, whether the preferences
        // are off or the list was empty.
        val timer = Timer()
        // The Timer runs this task on its own background thread, not on the worker's thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                NotificationHelper.scheduleBdayNotification(context)
            }
        }, 10000L)

        // Only the IOException path returns before the Timer is set, so a run ending in retry does
        // not schedule the next check itself.
        return Result.success();
    }

    private fun checkBirthdays(consultingTeam: List<ConsultingTeam>?) {
        if (consultingTeam.isNullOrEmpty()) return
        consultingTeam.forEach {
            // Null or empty birthdays are skipped, and the && short-circuits so checkIfBirthday
            // only ever receives non-empty strings.
            if (it.birthday.isNullOrEmpty().not() && checkIfBirthday(it.birthday!!)) {
                TriggerNotification(context, channelName = "Anniversaires", consultantData(it))
            }
        }

    }

    /**
     *  Check if birthday corresponds to today
     */
    private fun checkIfBirthday(consultantBirthday: String): Boolean {
        // Keep only the date part when the value also carries a time
        val tab =
            if (consultantBirthday.contains("T")) consultantBirthday.split("T") else listOf(consultantBirthday)
        // Example: "1990-03-14T08:00:00" splits to "1990-03-14", giving MONTH 2 (zero-based) and
        // day 14, so it matches on every 14 March, whatever the year; a value that does not start
        // with yyyy-MM-dd makes parse throw.
        val birthday = Calendar.getInstance(Locale.FRANCE)
        birthday.time =
            SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).parse(tab[0])!!
        val monthB = birthday.get(Calendar.MONTH)
        val dayB = birthday[Calendar.DAY_OF_MONTH]
        val today = Calendar.getInstance(Locale.FRANCE)
        val month = today.get(Calendar.MONTH)
        val day = today[Calendar.DAY_OF_MONTH]
        return month == monthB && day == dayB
    }

    /**
     * Phone comes from the mobile field, and body is the birthday body string formatted with the
     * first and last name.
     */
    private fun consultantData(consultant: ConsultingTeam): Data {
        val builder = Data.Builder()
        builder
            .putString("firstname", consultant.firstname)
            .putString("lastname", consultant.lastname)
            .putString("phone", consultant.mobile)
            .putString("email", consultant.email)
            .putString("title", context.getString(R.string.notification_birthday_title))
            .putString(
                "body",
                context.getString(
                    R.string.notification_birthday_body,
                    consultant.firstname,
                    consultant.lastname
                )
            )

        return builder.build()
    }

    private fun isNotifActive(): Boolean {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        // Both flags must be true: "anniversaries" is off until the user sets it, while
        // "Notification push" counts as on until set.
        val birthNotif = pref.getBoolean("anniversaries", false)
        val notifPush = pref.getBoolean("Notification push", true)

        return birthNotif && notifPush
    }


}
