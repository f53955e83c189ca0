/*
 * Edits the start time of a SchedulePreference through a 24-hour TimePicker that forms the whole
 * dialog body. onCreateDialogView builds the picker, and onBindDialogView loads the stored start
 * hour and minute into it. On a positive close, onDialogClosed copies the picked values back and
 * then hands control to NotificationsFragment to open the end-time dialog. Both later callbacks
 * depend on the picker field set in onCreateDialogView, so that callback must run first.
 */
package fr.renvebex.mysynchrone.ui.home.settings

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TimePicker
import androidx.preference.DialogPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat

class ScheduleStartPreferenceDialogFragmentCompat : PreferenceDialogFragmentCompat(),
    DialogPreference.TargetFragment {
    private lateinit var timePicker: TimePicker

    override fun onCreateDialogView(context: Context): View {
        timePicker = TimePicker(context, null)
        return timePicker
    }

    override fun onBindDialogView(v: View) {
        super.onBindDialogView(v)
        timePicker.setIs24HourView(true)
        val preferenceGetter = preference as SchedulePreference
        // API 23 added the hour and minute properties, while older releases only offer currentHour
        // and currentMinute.
        if (Build.VERSION.SDK_INT >= 23) {
            timePicker.hour = preferenceGetter.startHour
            timePicker.minute = preferenceGetter.startMinute
        } else {
            timePicker.currentHour = preferenceGetter.startHour
            timePicker.currentMinute = preferenceGetter.startMinute
        }
    }


    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            val preferenceSetter = preference as SchedulePreference
            if (Build.VERSION.SDK_INT >= 23) {
                preferenceSetter.startHour = timePicker.hour
                preferenceSetter.startMinute = timePicker.minute
            } else {
                preferenceSetter.startHour = timePicker.currentHour
                preferenceSetter.startMinute = timePicker.currentMinute
            }
            val time: String = SchedulePreference.timeToString(
                preferenceSetter.startHour,
                preferenceSetter.startMinute
            )
            // The listener receives the padded string, for example "07:05" for hour 7 and minute
            // 5. The time is saved only if the listener accepts it, but the end dialog below opens
            // either way.
            if (preferenceSetter.callChangeListener(time)) {
                preferenceSetter.setStartTime(time)
            }
           (targetFragment as NotificationsFragment).showEndDialog()


        }
    }

    // The dialog only resolves its own preference, whatever the key
    @Suppress("UNCHECKED_CAST")
    override fun <T : Preference> findPreference(key: CharSequence): T? {
        return preference as T
    }
}
