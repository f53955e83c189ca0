/*
 * Shows the settings screen built from R.xml.preferences and links it to the activity-scoped
 * NotificationsViewModel, which decides whether the "Display Temps" switch is shown.
 * TimePreference entries open a TimePreferenceDialogFragmentCompat with this fragment as the
 * target, and every other dialog preference falls back to the library default. On detach, the
 * fragment tells HomeActivity to switch its settings visibility.
 */
package fr.renvebex.mysynchrone.ui.home.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.viewmodel.home.NotificationsViewModel

class SettingsFragment : PreferenceFragmentCompat() {
    private lateinit var notificationsViewModel: NotificationsViewModel
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        val notification = findPreference<Preference>("notifications")
        val espnews = findPreference<SwitchPreferenceCompat>("Display News")
        val esphone = findPreference<SwitchPreferenceCompat>("Display Contacts")
        val es = findPreference<SwitchPreferenceCompat>("Display Temps")
        val esu = findPreference<SwitchPreferenceCompat>("Display Frais")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoping to the activity means fragments of that activity share the same view model
        // instance. This throws if the fragment has no activity.
        notificationsViewModel =
            ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(
                NotificationsViewModel::class.java
            )

        // The preference tree already exists at this point, because the library calls
        // onCreatePreferences during onCreate, before onCreateView.
        val espnews = findPreference<SwitchPreferenceCompat>("Display Temps")
        // The !! throws if the LiveData holds no value yet. When the value is false, the switch is
        // both hidden and unchecked.
        val isTimesheetDisplayed = notificationsViewModel.isTimesheetPrefDisplay().value!!
        espnews?.isVisible = isTimesheetDisplayed
        espnews?.isChecked = isTimesheetDisplayed
        return super.onCreateView(inflater, container, savedInstanceState)

    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // Try if the preference is one of our custom Preferences
        var dialogFragment: DialogFragment? = null
        if (preference is TimePreference) {
            // Create a new instance of TimePreferenceDialogFragment with the key of the related
// Preference
            dialogFragment = TimePreferenceDialogFragmentCompat()
            // The library dialog fragment looks up its preference through the "key" argument.
            val bundle = Bundle(1).apply {
                putString("key", preference.key)
            }
            dialogFragment.arguments = bundle;
            dialogFragment.setTargetFragment(this, 0)
            dialogFragment.show(parentFragmentManager, null)

        } else {
            // Dialog creation could not be handled here. Try with the super method.
            super.onDisplayPreferenceDialog(preference)
        }
    }


    override fun onDetach() {
        super.onDetach()
        (activity as HomeActivity).switchSettingsVisibility()
    }

}
