/*
 * Shows a date-picker dialog for a DatePreference. onCreate splits the preference's "yyyy-MM-dd"
 * text, or today's date when the text is empty, into year, 1-based month and day in the mLast
 * fields. onBindDialogView copies those fields into the DatePicker. onDialogClosed reads the
 * picker back, formats the result the same way and, if the change listener accepts it, stores it
 * and refreshes the summary. newInstance places the preference key under "key", where
 * PreferenceDialogFragmentCompat looks it up.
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

class DatePreferenceDialogFragment : PreferenceDialogFragmentCompat() {
    /**
     * Created in onCreateDialogView, which runs before onBindDialogView and onDialogClosed
     * dereference it.
     */
    private var mDatePicker: DatePicker? = null
    private var mLastYear = 0
    /**
     * Kept 1-based, as in the stored text, while DatePicker and Calendar count months from 0. That
     * is why the code converts with -1 and +1.
     */
    private var mLastMonth = 0
    private var mLastDay = 0

    /**
     * Throws ClassCastException if the dialog is attached to any other preference type.
     */
    private fun getDatePreference(): DatePreference {
        return preference as DatePreference
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var dateStr = getDatePreference().date
        if (dateStr == null || dateStr.isEmpty()) {
            val dateIn = Calendar.getInstance(Locale.FRANCE)
            val sdfFormat = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
            dateStr = sdfFormat.format(dateIn.time)
        }

        if (dateStr != null) {
            // The month part "03", for example, parses to 3.
            mLastYear = getYear(dateStr)
            mLastMonth = getMonth(dateStr)
            mLastDay = getDay(dateStr)
        }
    }

    override fun onCreateDialogView(context: Context): View {
        mDatePicker = DatePicker(this.context, null)
        return mDatePicker as DatePicker
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        // A stored month of 3 becomes 2, which DatePicker treats as March.
        mDatePicker!!.updateDate(mLastYear, mLastMonth - 1, mLastDay)
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            mLastYear = mDatePicker!!.year
            mLastMonth = mDatePicker!!.month + 1
            mLastDay = mDatePicker!!.dayOfMonth

            // work with java.util.Calendar
            val output = Calendar.getInstance(Locale.FRANCE)
            // Calls Calendar.set(year, month, day). The time-of-day fields keep the current time.
            output[mLastYear, mLastMonth - 1] = mLastDay

            // work with java.util.Date
            val date = output.time
            val sdfFormat = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
            val dateStr = sdfFormat.format(date)
            val pref = preference as DatePreference
            // If the listener rejects the value, nothing is stored and the summary stays as it
            // was.
            if (pref.callChangeListener(dateStr)) {
                // The setter persists the value and handles dependency notification. updateTitle
                // then rewrites the summary from the Date.
                pref.date = dateStr
                pref.persistStringValue(dateStr)
                pref.updateTitle(date)
            }
        }
    }

    /**
     * Requires at least three '-'-separated numeric parts; otherwise an index or
     * NumberFormatException is thrown.
     */
    private fun getYear(dateString: String): Int {
        return dateString.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            .toInt()
    }

    private fun getMonth(dateString: String): Int {
        return dateString.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
            .toInt()
    }

    private fun getDay(dateString: String): Int {
        return dateString.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[2]
            .toInt()
    }

    companion object {
        fun newInstance(key: String): DatePreferenceDialogFragment {
            val fragment = DatePreferenceDialogFragment()
            val b = Bundle(1)
            b.putString("key", key)
            fragment.arguments = b
            return fragment
        }
    }
}
