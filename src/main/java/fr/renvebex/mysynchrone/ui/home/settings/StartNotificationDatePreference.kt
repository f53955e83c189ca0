/*
 * Keeps an end moment for notifications, persisted as one string in the form "yyyy-MM-dd HH:mm"
 * and shown in a French summary. onSetInitialValue reads that string into date, hour and minute,
 * or uses today at 23:59 when nothing is stored. Before setTimeValue is called, the caller must
 * supply currentSelectedDate through updateDateDisplay and assign the four lateinit preferences.
 * setTimeValue persists the new time, and when the chosen moment is less than six minutes away it
 * resets the notification settings and widgets to their defaults.
 */
package fr.renvebex.mysynchrone.ui.home.settings

import android.content.Context
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.Toast
import androidx.preference.DialogPreference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import fr.renvebex.mysynchrone.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StartNotificationDatePreference(context: Context, attrs: AttributeSet) :
    DialogPreference(context, attrs) {
    companion object {
        /**
         * Takes the part before the first colon: "07:30" gives 7 and "12" gives 12. A non-numeric
         * hour such as "ab:30" falls back to 0.
         */
        fun parseHour(value: String): Int {
            return try {
                val (hour, _) = value.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                Integer.parseInt(hour)
            } catch (e: Exception) {
                0
            }
        }

        /**
         * Needs a second part: "07:30" gives 30. For "12" or "12:", only one element is left once
         * trailing empties are dropped, so reading the minute throws and 0 is returned.
         */
        fun parseMinute(value: String): Int {
            return try {
                val (_, minute) = value.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                Integer.parseInt(minute)
            } catch (e: Exception) {
                0
            }
        }

        /**
         * Pads both fields to two digits, so hour 7 and minute 5 give "07:05".
         */
        fun timeToString(hour: Int, minute: Int): String {
            val sb = String.format("%02d", hour).toString()
            val sm = String.format("%02d", minute).toString()
            return sb + ":" + sm
        }
    }

    lateinit var currentSelectedDate: Date
    var date = ""
        get() = field
        set(value) {
            field = value
        }

    var hour = 0
    var minute = 0
    var diffmls = 0L
    private var displayDate = ""
    lateinit var schedulePreference: SchedulePreference
    lateinit var notificationDateAtPreference: StartNotificationDatePreference
    lateinit var pushPreference: SwitchPreferenceCompat
    lateinit var noNotificationPreference: SwitchPreferenceCompat

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? {
        return a.getString(index)
    }

    override fun onSetInitialValue(restoreValue: Boolean, defaultValue: Any?) {
        super.onSetInitialValue(defaultValue)
        var _date: Date? = null
        val calendar = Calendar.getInstance(Locale.FRANCE)
        val displayColmun =
            SimpleDateFormat("dd MMMM", Locale.FRANCE)
        val convertColmun =
            SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
        // The default passed to getPersistedString is used only when nothing is stored. The stored
        // value must contain a space so that parts[1] exists.
        if (restoreValue) {
            val newDate = convertColmun.format(calendar.time)
            val value = getPersistedString("$newDate 23:59")
            val parts = value.split(" ")
            date=parts[0]
            _date= convertColmun.parse(date)
            hour =
                parseHour(parts[1].trim())
            minute =
                parseMinute(parts[1].trim())
        } else {
            date = convertColmun.format(calendar.time)
            _date= convertColmun.parse(date)
            hour = parseHour("23:59")
            minute = parseMinute("23:59")
        }
        // _date is parsed from the date string alone, so it falls at midnight of that day. This
        // method sets neither displayDate nor currentSelectedDate.
        summary = "Jusqu'au " + displayColmun.format(_date) + " à " + hour.toString() + ":" + minute.toString()
    }

    fun setTimeValue(hour: Int, minute: Int) {
        // Example: hour 2 gives 7200000 and minute 5 gives 300000; diffmls keeps adding these
        // across calls.
        val h = (hour * 60 * 60 * 1000).toLong()
        val m = (minute * 60 * 1000).toLong()
        diffmls += h + m
        val time: String = timeToString(hour, minute)
        // The stored string pairs the date property, not currentSelectedDate, with the padded new
        // time.
        persistString("$date $time")
        enableCraNotification(minute)
        summary = "Jusqu'au $displayDate à $time"
    }

    private fun enableCraNotification(minute: Int) {
        // The chosen hour and minute are applied to the chosen date. If that moment is less
        // than 360000 ms (six minutes) away, or already past, the notifications go back to their
        // defaults.
        if (getTimeToReachReactivation(minute) < 360000) {
            putPreferenceAtDefaultState()
        }
    }

    private fun getTimeToReachReactivation(minute: Int): Long {
        val now = Calendar.getInstance(Locale.FRANCE).timeInMillis
        val dateChosen = Calendar.getInstance(Locale.FRANCE)
        // This throws unless updateDateDisplay has already set currentSelectedDate. The hour
        // property is combined with the minute argument, and seconds and milliseconds are kept
        // from currentSelectedDate.
        dateChosen.time = currentSelectedDate
        dateChosen[Calendar.HOUR_OF_DAY] = hour
        dateChosen[Calendar.MINUTE] = minute
        val jobStart = dateChosen.timeInMillis
        return jobStart - now
    }

    private fun putPreferenceAtDefaultState() {
        Toast.makeText(
            context,
            context.getString(R.string.notification_anterior_error),
            Toast.LENGTH_LONG
        ).show()
        // Each edit is applied separately. Afterwards push is on, deactivation is off and the end
        // marker is removed.
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPref.edit().putBoolean("Notification push", true).apply()
        sharedPref.edit().remove("end notification deactivated").apply()
        sharedPref.edit().putBoolean("Deactivate Notification", false).apply()
        // The widgets are updated directly, so all four lateinit preferences must be assigned
        // before this runs.
        pushPreference.isEnabled = true
        pushPreference.isChecked = true
        notificationDateAtPreference.isEnabled = false
        noNotificationPreference.isChecked = false
        schedulePreference.isEnabled = true

    }

    fun updateDateDisplay(dateDate: Date) {
        currentSelectedDate = dateDate
        val displayColmun =
            SimpleDateFormat("dd MMMM", Locale.FRANCE)
        displayDate = displayColmun.format(dateDate)

    }

}
