/*
 * A dialog-backed preference that stores a date as a "yyyy-MM-dd" string and shows it in its
 * summary as a day number and French month name. Assigning date persists the text and tells
 * dependent preferences when their disabled state flips. onSetInitialValue loads the stored text,
 * falling back to today's date. After a date is picked, updateTitle refreshes the summary from a
 * Date.
 */
package fr.renvebex.mysynchrone.ui.home.settings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DatePreference(context: Context, attrs: AttributeSet) :
    DialogPreference(context, attrs) {
    // Persists the value and notifies dependents when their disabled state changes
    var date: String? = null
        set(text) {
            // The blocking state is read before and after the assignment, so dependents are
            // notified only when the new value actually changes it.
            val wasBlocking = shouldDisableDependents()
            field = text
            persistString(text)
            val isBlocking = shouldDisableDependents()
            if (isBlocking != wasBlocking) {
                notifyDependencyChange(isBlocking)
            }
            notifyChanged()
        }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? {
        return a.getString(index)
    }

    override fun onSetInitialValue( defaultValue: Any?) {
        super.onSetInitialValue(defaultValue)
        val dateIn = Calendar.getInstance(Locale.FRANCE)
        val sdfViewFormat = SimpleDateFormat("dd MMMM", Locale.FRANCE)
        val sdfFormat = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
        // With nothing stored, today's date in "yyyy-MM-dd" is the fallback. Because it goes
        // through the setter, that fallback is also written to storage.
        date = getPersistedString(sdfFormat.format(dateIn.time))
        // parse expects the "yyyy-MM-dd" form; any other stored text throws ParseException.
        val dateOut = sdfFormat.parse(date)

        summary = "Jusqu'au " + sdfViewFormat.format(dateOut) + " à mettre heure ici"
    }

    fun updateTitle(dateDate: Date) {
        val sdfViewFormat = SimpleDateFormat("dd MMMM", Locale.FRANCE)
        summary = "Jusqu'au " + sdfViewFormat.format(dateDate) + " à mettre heure ici"
    }


    /**
     * Exposes the protected persistString so the dialog fragment can write the value.
     */
    fun persistStringValue(value: String) {
        persistString(value)
    }
}
