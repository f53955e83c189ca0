/*
 * Shows a list of "yyyy-MM-dd" date strings as French long-form day labels in a RecyclerView.
 * onCreateViewHolder inflates one row layout per holder, and the holder keeps only that row's date
 * TextView. onBindViewHolder reads the string at the bound position and reformats it on every
 * bind. The constructor's list is read directly, so its current size is the item count.
 */
package fr.renvebex.mysynchrone.ui.timesheet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.ItemStringDateOvertimeBinding

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class OvertimeConstraintAdapter(
    private var datesStringList: ArrayList<String>, val context: Context
) :
    RecyclerView.Adapter<OvertimeConstraintAdapter.DateItemViewHolder>() {

    /**
     * Overwritten by every onCreateViewHolder call, so it only refers to the most recently
     * inflated row. Each holder keeps its own TextView reference instead.
     */
    private lateinit var binding: ItemStringDateOvertimeBinding

    /**
     * Date item view holder.
     *
     * @property date TextView
     */
    inner class DateItemViewHolder(binding: ItemStringDateOvertimeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val date: TextView

        init {
            date = binding.overtimeDatePlaceHolder
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateItemViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToParent is false because RecyclerView attaches the row itself. Inflation uses the
        // adapter's context rather than the parent's.
        binding = ItemStringDateOvertimeBinding.inflate(inflater, parent, false)
        return DateItemViewHolder(binding)
    }

    override fun getItemCount(): Int = datesStringList.size

    override fun onBindViewHolder(holder: DateItemViewHolder, position: Int) {
        val date = datesStringList[position]
        holder.date.text = formatDateForLiteralPrinting(date)
    }

    /**
     * Format date for literal printing.
     *
     * @param halfDayDateAt String
     * @return String
     */
    private fun formatDateForLiteralPrinting(halfDayDateAt: String): String {
        // A string that does not match the pattern makes parse throw ParseException. That
        // exception escapes from onBindViewHolder.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
        sdf.timeZone = TimeZone.getTimeZone("Europe/Paris")
        val date = sdf.parse(halfDayDateAt)
        // Output is the full French weekday, a two-digit day and the full French month, followed
        // by a trailing space.
        val literalDate = SimpleDateFormat("EEEE dd MMMM ", Locale.FRANCE)
        // Parsing and formatting both use Paris, so the shown day matches the input on any
        // device.
        literalDate.timeZone = TimeZone.getTimeZone("Europe/Paris")
        return literalDate.format(date)
    }
}
