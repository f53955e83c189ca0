/*
 * Builds the notifications settings screen from the "notifications" subtree of R.xml.preferences
 * and keeps its switches and pickers in step. The suspension switch decides which of push,
 * schedule and return date can be edited. The date preference gets references to the others so it
 * can reset them. The schedule and return-date dialogs open in two steps:
 * onDisplayPreferenceDialog opens the first, and that dialog later calls showEndDialog or
 * showHourNotificationDialog on this fragment, which therefore has to be its target.
 */
package fr.renvebex.mysynchrone.ui.home.settings

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.viewmodel.home.NotificationsViewModel

/**
 * The "notifications" screen of the settings (push, anniversaries, schedule time range and the
 * suspension of the notifications until a date), opened from SettingsFragment. It shows the
 * dialogs of its own preferences, which call it back to chain the next dialog.
 */
class NotificationsFragment : PreferenceFragmentCompat() {
    /**
     * Only read here, to decide whether the anniversaries switch is shown.
     */
    private lateinit var notificationsViewModel: NotificationsViewModel
    /**
     * Kept as fields because showEndDialog and showHourNotificationDialog need their keys after
     * onCreatePreferences has returned.
     */
    private lateinit var schedulePreference: SchedulePreference
    private lateinit var endDeactivationPreference: StartNotificationDatePreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Roots the screen at the "notifications" key, so the findPreference calls below only
        // search that subtree.
        setPreferencesFromResource(R.xml.preferences, "notifications")
        // Scoped to the activity, like in SettingsFragment.
        notificationsViewModel =
            ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(
                NotificationsViewModel::class.java
            )
        // Each key must exist under that root; a missing or renamed key makes the !! throw while
        // the screen is built.
        val pushPreference = findPreference<SwitchPreferenceCompat>("Notification push")!!
        val anniversariesPreference = findPreference<SwitchPreferenceCompat>("anniversaries")!!
        val noNotificationPreference =
            findPreference<SwitchPreferenceCompat>("Deactivate Notification")!!
        schedulePreference = findPreference("schedule time")!!
        endDeactivationPreference = findPreference("end notification deactivated")!!

        // Hidden when the view model says anniversaries are not displayed; the stored switch value
        // is not touched here.
        anniversariesPreference.isVisible = notificationsViewModel.isAnniversariesDisplay()

        // The date preference puts these back to their default state when the chosen date is
        // already past.
        endDeactivationPreference.schedulePreference = schedulePreference
        endDeactivationPreference.notificationDateAtPreference = endDeactivationPreference
        endDeactivationPreference.pushPreference = pushPreference
        endDeactivationPreference.noNotificationPreference = noNotificationPreference

        // While the notifications are suspended, push is off and only the date they come back
        // can be changed.
        pushPreference.isEnabled = !noNotificationPreference.isChecked
        schedulePreference.isEnabled = !noNotificationPreference.isChecked
        endDeactivationPreference.isEnabled = noNotificationPreference.isChecked
        // Runs before the new value is saved, and returning true lets it be saved. Turning
        // suspension on unchecks push and turning it off checks push again, so the two switches
        // stay opposite.
        noNotificationPreference.setOnPreferenceChangeListener { _, newValue ->
            val isDeactivated = newValue as Boolean
            pushPreference.isChecked = !isDeactivated
            pushPreference.isEnabled = !isDeactivated
            schedulePreference.isEnabled = !isDeactivated
            endDeactivationPreference.isEnabled = isDeactivated
            true
        }
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // The schedule starts with its start time and the suspension with its date; the dialogs
        // then ask for the end time and the hour through showEndDialog and
        // showHourNotificationDialog.
        if (preference is SchedulePreference) {
            showPreferenceDialog(ScheduleStartPreferenceDialogFragmentCompat(), preference.key)
        } else if (preference is StartNotificationDatePreference) {
            showPreferenceDialog(
                StartNotificationDatePreferenceDialogFragment.newInstance(preference.key),
                preference.key
            )
        } else {
            // Any other dialog preference keeps the library's default dialog.
            super.onDisplayPreferenceDialog(preference)
        }
    }

    /**
     * Called by ScheduleStartPreferenceDialogFragmentCompat once the start time is chosen.
     */
    fun showEndDialog() {
        showPreferenceDialog(ScheduleEndPreferenceDialogFragmentCompat(), schedulePreference.key)
    }

    /**
     * Called by StartNotificationDatePreferenceDialogFragment once the date is chosen.
     */
    fun showHourNotificationDialog() {
        showPreferenceDialog(
            StartNotificationTimePreferenceDialogFragmentCompat(),
            endDeactivationPreference.key
        )
    }

    /**
     * The dialog finds its preference from the "key" argument through this target fragment.
     */
    private fun showPreferenceDialog(dialogFragment: PreferenceDialogFragmentCompat, key: String) {
        dialogFragment.arguments = Bundle(1).apply {
            putString("key", key)
        }
        // The target must be this fragment: the dialog looks up its preference through it, and the
        // first dialog of each pair calls back into it to open the second.
        dialogFragment.setTargetFragment(this, 0)
        // Shown in the parent fragment manager, the one this fragment lives in. No tag is given,
        // so nothing here can find a shown dialog again by tag.
        dialogFragment.show(parentFragmentManager, null)
    }
}
