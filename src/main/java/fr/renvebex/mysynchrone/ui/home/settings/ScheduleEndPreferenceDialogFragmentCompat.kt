/*
 * Time-picker dialog that edits the end time of a SchedulePreference. Binding loads endHour and
 * endMinute into a 24-hour picker, using the hour and minute accessors from API 23 on and
 * currentHour and currentMinute on older versions. A positive close writes the picked values back
 * into the preference and formats them as "HH:mm". If the change listener accepts the value, it
 * calls setEndTime and then NotificationHelper.scheduleBdayNotification.
 */
package fr.renvebex.mysynchrone.ui.home.settings

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TimePicker
import androidx.preference.DialogPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import fr.renvebex.mysynchrone.notif.NotificationHelper

class ScheduleEndPreferenceDialogFragmentCompat  : PreferenceDialogFragmentCompat(),
	DialogPreference.TargetFragment {
	/**
	 * Set in onCreateDialogView; the later callbacks rely on it being non-null.
	 */
	private var timePicker: TimePicker? = null
	override fun onCreateDialogView(context: Context): View {
		timePicker = TimePicker(context, null).also {
			timePicker = it
		}
		return timePicker as TimePicker
	}

	override fun onBindDialogView(v: View) {
		super.onBindDialogView(v)
		timePicker!!.setIs24HourView(true)
		val preference =
			preference as SchedulePreference
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			timePicker!!.hour = preference.endHour
			timePicker!!.minute = preference.endMinute
		} else {
			timePicker!!.currentHour = preference.endHour
			timePicker!!.currentMinute = preference.endMinute
		}
	}

	override fun onDialogClosed(positiveResult: Boolean) {
		if (positiveResult) {
			val preference: SchedulePreference =
				getPreference() as SchedulePreference
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// The hour and minute fields are updated even if the change listener later rejects
				// the new time.
				preference.endHour = timePicker!!.hour
				preference.endMinute = timePicker!!.minute
			} else {
				preference.endHour = timePicker!!.currentHour
				preference.endMinute = timePicker!!.currentMinute
			}
			// Zero-pads both parts, so 9 and 5 become "09:05".
			val time: String = SchedulePreference.timeToString(preference.endHour, preference.endMinute)
			if (preference.callChangeListener(time)) {
				// setEndTime persists the combined start-and-end string and updates the summary.
				preference.setEndTime(time)
				NotificationHelper.scheduleBdayNotification(requireContext())
			}
		}
	}

	/**
	 * Returns this dialog's own preference whatever key is asked for, cast unchecked to the
	 * requested type.
	 */
	override fun <T : Preference?> findPreference(key: CharSequence): T? {
		return preference as T?
	}
}
