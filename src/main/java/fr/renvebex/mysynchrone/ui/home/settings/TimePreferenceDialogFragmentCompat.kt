/*
 * Shows a TimePicker for a TimePreference. The picker is filled from the preference when the
 * dialog binds and is written back only when the user confirms. The view is created in
 * onCreateDialogView, set up in onBindDialogView and read in onDialogClosed, which run in that
 * order.
 */
package fr.renvebex.mysynchrone.ui.home.settings

import android.content.Context
import android.view.View
import android.widget.TimePicker
import androidx.preference.PreferenceDialogFragmentCompat

/**
 * Dialog that edits the hour and minute of a TimePreference in 24-hour view; the preference is
 * found from the "key" argument through the target fragment.
 */
class TimePreferenceDialogFragmentCompat : PreferenceDialogFragmentCompat() {

    /**
     * Null until onCreateDialogView; the later callbacks assume it is set.
     */
    private var timePicker: TimePicker? = null

    override fun onCreateDialogView(context: Context): View {
        timePicker = TimePicker(context)
        return timePicker as TimePicker
    }

    override fun onBindDialogView(v: View) {
        super.onBindDialogView(v)
        timePicker!!.setIs24HourView(true)
        val timePreference = preference as TimePreference
        timePicker!!.hour = timePreference.hour
        timePicker!!.minute = timePreference.minute
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        // Cancel leaves the preference's hour and minute unchanged.
        if (positiveResult) {
            val timePreference = preference as TimePreference
            timePreference.hour = timePicker!!.hour
            timePreference.minute = timePicker!!.minute
            // Saved in the "HH:mm" form that TimePreference reads back.
            val time = TimePreference.timeToString(timePreference.hour, timePreference.minute)
            // If a change listener returns false, the string is not persisted.
            if (timePreference.callChangeListener(time)) {
                timePreference.persistStringValue(time)
            }
        }
    }
}
