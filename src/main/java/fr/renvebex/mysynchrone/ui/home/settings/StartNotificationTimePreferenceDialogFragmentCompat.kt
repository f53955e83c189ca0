/*
 * Shows a 24-hour TimePicker dialog that edits the hour and minute of a
 * StartNotificationDatePreference. When bound, it copies the preference's hour and minute into the
 * picker. When confirmed, it writes the picker's values back, formats them with timeToString and
 * stores them through setTimeValue only if the change listener accepts that string. Each picker
 * access branches on SDK 23, where the hour and minute accessors replace currentHour and
 * currentMinute.
 */
package fr.renvebex.mysynchrone.ui.home.settings

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TimePicker
import androidx.preference.DialogPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat

class StartNotificationTimePreferenceDialogFragmentCompat : PreferenceDialogFragmentCompat(),
    DialogPreference.TargetFragment {

    private var timePicker: TimePicker? = null

    override fun onCreateDialogView(context: Context): View {
        timePicker = TimePicker(context)
        return timePicker as TimePicker
    }

    override fun onBindDialogView(v: View) {
        super.onBindDialogView(v)
        timePicker!!.setIs24HourView(true)
        // The preference is read at bind time, so the picker opens on its current hour and minute.
        val timePreference = this.preference as StartNotificationDatePreference
        if (Build.VERSION.SDK_INT >= 23) {
            timePicker!!.setHour(timePreference.hour)
            timePicker!!.setMinute(timePreference.minute)
        } else {
            timePicker!!.setCurrentHour(timePreference.hour)
            timePicker!!.setCurrentMinute(timePreference.minute)
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            val timePreference = this.preference as StartNotificationDatePreference
            if (Build.VERSION.SDK_INT >= 23) {
                // The hour and minute are assigned before the listener runs, so they keep the
                // picked values even when the listener rejects the change.
                timePreference.hour = timePicker!!.hour
                timePreference.minute = timePicker!!.minute
            } else {
                timePreference.hour = timePicker!!.currentHour
                timePreference.minute = timePicker!!.currentMinute
            }
            if (timePreference.callChangeListener(
                    StartNotificationDatePreference.timeToString(
                        timePreference.hour,
                        timePreference.minute
                    )
                )
            ) {
                timePreference.setTimeValue(timePreference.hour, timePreference.minute)
            }
        }
    }

    /**
     * This returns the dialog's own preference for whatever key is passed.
     */
    override fun <T : Preference?> findPreference(key: CharSequence): T {
        return preference as T
    }
}
