/*
 * Shows a DatePicker dialog for a date preference that stores its value as a yyyy-MM-dd string.
 * onCreate parses the stored date, or today's date when none is stored, into year, month and day
 * fields. onBindDialogView loads those fields into the picker, and onDialogClosed reads the picker
 * back when the user confirms. The fields keep the month as 1 to 12 while DatePicker uses 0 to 11,
 * so each hand-off adds or subtracts one. After a confirmed pick, the target fragment is asked to
 * show its hour dialog, so the date is chosen before the time.
 */
package fr.renvebex.mysynchrone.ui.home.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.preference.PreferenceDialogFragmentCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

class StartNotificationDatePreferenceDialogFragment : PreferenceDialogFragmentCompat() {

    private var mDatePicker: DatePicker? = null
    /**
     * These are the last known date parts, and the month stays 1-based, as in the stored string.
     */
    private var mLastYear = 0
    private var mLastMonth = 0
    private var mLastDay = 0

    private val datePreference: StartNotificationDatePreference
        get() = preference as StartNotificationDatePreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var date = datePreference.date
        // A missing or empty stored date falls back to today, formatted the same way so that the
        // parsers below see the same dash-separated layout.
        if (date == null || date.length == 0) {
            val calendar = Calendar.getInstance(Locale.FRANCE)
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
            date = simpleDateFormat.format(calendar.time)
        }
        mLastYear = getYear(date)
        mLastMonth = getMonth(date)
        mLastDay = getDay(date)
    }

    override fun onCreateDialogView(context: Context): View {
        mDatePicker = DatePicker(this.context)
        return mDatePicker as DatePicker
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        // DatePicker months are 0-based, so a stored month of 3 is passed as 2.
        mDatePicker!!.updateDate(mLastYear, mLastMonth - 1, mLastDay)
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            mLastYear = mDatePicker!!.year
            mLastMonth = mDatePicker!!.month + 1
            mLastDay = mDatePicker!!.dayOfMonth
            val calendar = Calendar.getInstance(Locale.FRANCE)
            // Only year, month and day are set, so the Calendar keeps the current time of day, and
            // diffTime below measures to the chosen day at the present clock time.
            calendar.set(mLastYear, mLastMonth - 1, mLastDay)
            val time = calendar.time
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
            val date = simpleDateFormat.format(time)
            val pref = datePreference
            // The date is stored and displayed only if the change listener accepts it; otherwise
            // the preference keeps its old value.
            if (pref.callChangeListener(date)) {
                // This is the milliseconds from now to the chosen day, and it is negative when a
                // past day is picked.
                val diffTime = calendar.timeInMillis - Calendar.getInstance(Locale.FRANCE).timeInMillis
                pref.diffmls = diffTime
                pref.date = date
                pref.updateDateDisplay(time)
            }
            // This runs whether or not the listener accepted the date, and the cast throws unless
            // the target fragment is a NotificationsFragment.
            val fragment = targetFragment as NotificationsFragment
            fragment.showHourNotificationDialog()
        }
    }

    private fun getYear(dateString: String): Int {
        // Splitting on the dash puts the year at index 0, the month at 1 and the day at 2, so text
        // in another layout throws at indexing or toInt.
        val words = Pattern.compile("-").split(dateString)
        return words[0].toInt()
    }

    private fun getMonth(dateString: String): Int {
        val words = Pattern.compile("-").split(dateString)
        return words[1].toInt()
    }

    private fun getDay(dateString: String): Int {
        val words = Pattern.compile("-").split(dateString)
        return words[2].toInt()
    }

    companion object {
        /**
         * The key goes into the arguments under "key", where PreferenceDialogFragmentCompat looks
         * up the preference this dialog edits.
         */
        fun newInstance(key: String): StartNotificationDatePreferenceDialogFragment {
            val fragment = StartNotificationDatePreferenceDialogFragment()
            val b = Bundle(1)
            b.putString("key", key)
            fragment.arguments = b
            return fragment
        }
    }

}
