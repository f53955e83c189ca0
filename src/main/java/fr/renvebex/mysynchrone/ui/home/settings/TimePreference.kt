/*
 * Holds an hour and a minute for a dialog preference persisted as an HH:mm string.
 * onSetInitialValue picks the persisted or default text, parses it with the companion helpers and
 * sets the summary. persistStringValue saves a new string and updates the summary. The parsers
 * turn malformed input into 0 instead of throwing, and timeToString pads both parts to two digits.
 */
package fr.renvebex.mysynchrone.ui.home.settings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference
import java.util.regex.Pattern

class TimePreference(context: Context, attrs: AttributeSet) : DialogPreference(context, attrs) {
    var hour: Int = 0
    var minute: Int = 0

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        return a.getString(index)
    }

    override fun onSetInitialValue(restoreValue: Boolean, defaultValue: Any?) {
        var time: String
        if (restoreValue) {
            if (defaultValue == null)
                // With no default value, a missing persisted value reads as 00:00.
                time = getPersistedString("00:00")
            else
                time = getPersistedString(defaultValue.toString())
        } else {
            // When nothing is restored, the default must be non-null, because !! throws otherwise.
            time = defaultValue!!.toString()
        }
        hour = parseHour(time)
        minute = parseMinute(time)
        summary = "Début: $time       Fin: $time"
    }

    fun persistStringValue(value: String) {
        persistString(value)
        summary = "De $value à $value"
    }

    companion object {
        fun parseHour(value: String): Int {
            return try {
                val words = Pattern.compile(":").split(value)
                // Any split or parse failure gives 0, so text such as "ab:30" yields hour 0.
                words[0].toInt()
            } catch (e: Exception) {
                0
            }
        }

        fun parseMinute(value: String): Int {
            return try {
                val words = Pattern.compile(":").split(value)
                // For "7" there is no index 1, so the caught exception makes the minute 0.
                words[1].toInt()
            } catch (e: Exception) {
                0
            }
        }

        fun timeToString(h: Int, m: Int): String {
            // Both parts are zero-padded, so timeToString(7, 5) gives "07:05".
            var hour = String.format( "%02d", h)
            var minute = String.format( "%02d", m)
            return "$hour:$minute"
        }
    }
}
