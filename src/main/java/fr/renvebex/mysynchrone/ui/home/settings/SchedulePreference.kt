/*
 * Holds a start and end time as one persisted string of two "H:mm" values separated by a space,
 * such as "9:00 18:00". onSetInitialValue splits that string and parses each half into the hour
 * and minute fields. setStartTime only keeps the start text in memory. setEndTime joins both
 * texts, persists them and sets the summary. The companion helpers parse "H:mm" text and format
 * zero-padded times.
 */
package fr.renvebex.mysynchrone.ui.home.settings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference

class SchedulePreference(context: Context, attrs: AttributeSet) :
    DialogPreference(context, attrs) {
    var startHour = 0
    var startMinute = 0
    var endHour = 0
    var endMinute = 0
    /**
     * onSetInitialValue fills only the numeric fields, so these stay empty until the setters run.
     */
    var startValue = ""
    var endValue = ""
    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? {
        return a.getString(index)
    }

    fun setStartTime(value: String) {
        startValue = value
    }

    fun setEndTime(value: String) {
        endValue = value
        // Joined with a single space, matching the split in onSetInitialValue.
        persistString("$startValue $endValue")
        summary = "Début: $startValue      Fin: $endValue"
    }

    override fun onSetInitialValue(restoreValue: Boolean, defaultValue: Any?) {
        // When restoring, this reads the persisted string, falling back to defaultValue or to
        // "9:00 18:00". When not restoring, defaultValue must be non-null.
        val scheduledValue =
            if (restoreValue) if (defaultValue == null) getPersistedString("9:00 18:00") else getPersistedString(
                defaultValue.toString()
            ) else defaultValue!!.toString()
        val times =
            scheduledValue.split(" ")
        // For "9:00 18:00" this gives start 9:00 and end 18:00. A string with no space makes
        // times[1] throw.
        startHour = parseHour(times[0])
        startMinute = parseMinute(times[0])
        endHour = parseHour(times[1].trim())
        endMinute = parseMinute(times[1].trim())
        summary = "Début: " + times[0] + "       Fin: " + times[1].trim()
    }

    companion object {
        /**
         * Returns 0 when the part before ':' is missing or not a number, so "abc" gives 0.
         */
        fun parseHour(value: String): Int {
            try {
                return value.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0].toInt()
            } catch (ignored: Exception) {
            }
            return 0
        }

        /**
         * Text without a ':' part, such as "9", yields minute 0.
         */
        fun parseMinute(value: String): Int {
            try {
                return value.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1].toInt()
            } catch (ignored: Exception) {
            }
            return 0
        }

        fun timeToString(h: Int, m: Int): String {
            // String.format uses the default locale to render the digits.
            val hour = String.format("%02d", h)
            val minute = String.format("%02d", m)
            return "$hour:$minute"
        }
    }
}
