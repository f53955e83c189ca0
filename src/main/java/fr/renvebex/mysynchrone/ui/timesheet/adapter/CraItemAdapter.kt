/*
 * Renders a timesheet history list that mixes two row kinds, regular entries and overtime entries,
 * in one RecyclerView. getItemViewType maps each item's subtype to 0 or 1, and onCreateViewHolder
 * inflates the matching layout and wraps it in a holder. onBindViewHolder picks a bind method by
 * holder class, and that method casts the item at the same position back to its subtype. The casts
 * therefore rely on each item keeping the view type it was given.
 */
package fr.renvebex.mysynchrone.ui.timesheet.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ItemDisplayCraBinding
import fr.renvebex.mysynchrone.databinding.ItemDisplayCraOvertimeBinding
import fr.renvebex.mysynchrone.model.timesheet.CraTabRecyclerViewItem
import fr.renvebex.mysynchrone.utils.apiDateFormatForCraEvent
import fr.renvebex.mysynchrone.utils.apiDateFormatForCraOvertime
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import java.util.Locale

class CraItemAdapter(private var craHistoryItems: ArrayList<CraTabRecyclerViewItem>, val context: Context) :
    RecyclerView.Adapter<CraItemAdapter.CraItemViewHolder>() {
    /**
     * Both bindings are overwritten on every inflate, so each refers only to the latest created
     * row; each holder keeps its own views.
     */
    private lateinit var bindingCra: ItemDisplayCraBinding
    private lateinit var bindingOvertime: ItemDisplayCraOvertimeBinding
    /**
     * The when has no else branch, so every subtype of CraTabRecyclerViewItem needs a view type
     * here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (craHistoryItems[position]) {
            is CraTabRecyclerViewItem.CraTab -> 0
            is CraTabRecyclerViewItem.CraTabOvertime -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CraItemViewHolder {

        // Any value other than 1 gets the regular layout.
        return if (viewType == 1) {
            bindingOvertime = ItemDisplayCraOvertimeBinding.inflate(LayoutInflater.from(context), parent, false)
            CraItemViewHolder.CraItemEventOvertimeViewHolder(bindingOvertime)
        } else {
            bindingCra = ItemDisplayCraBinding.inflate(LayoutInflater.from(context), parent, false)
            CraItemViewHolder.CraItemEventViewHolder(bindingCra)


        }
    }

    override fun getItemCount(): Int = craHistoryItems.size

    override fun onBindViewHolder(holder: CraItemViewHolder, position: Int) {
        if (holder is CraItemViewHolder.CraItemEventViewHolder) {
            bindCraItemEventViewHolder(holder, position)
        } else if (holder is CraItemViewHolder.CraItemEventOvertimeViewHolder) {
            bindCraItemOvertimeViewHolder(holder, position)
        }
    }


    private fun bindCraItemEventViewHolder(holder: CraItemViewHolder.CraItemEventViewHolder, position: Int) {

        // Throws ClassCastException if the item at this position is not a CraTab, for example when
        // the list changed without the adapter being notified.
        val cra = craHistoryItems[position] as CraTabRecyclerViewItem.CraTab

        holder.startDate.text = firstToUppercase(apiDateFormatForCraEvent(cra.startDate))

        // For a multi-day entry, endDate must be non-null here or the non-null assertion throws.
        if (cra.endDate != cra.startDate) {
            holder.endDate.text = firstToUppercase(apiDateFormatForCraEvent(cra.endDate!!))

            holder.endDate.makeVisible()
            // On a multi-day entry, the start label appears only when the entry does not begin in
            // the morning, and the end label only when it does not finish in the afternoon. For
            // example, start "pm" and end "am" shows both the afternoon and morning labels, while
            // "am" to "pm" shows neither.
            if (cra.startHour != "am") {
                holder.startHour.text = startDisplay(cra.startHour)
                holder.startHour.makeVisible()
            } else {
                holder.startHour.makeGone()
            }
            if (cra.endHour != "pm") {
                holder.endHour.text = endDisplay(cra.endHour)
                holder.endHour.makeVisible()
            } else {
                holder.endHour.makeGone()
            }

        } else {
            // On a single day, equal halves mean a half day: "am" shows the morning label and any
            // other value shows the afternoon label. Unequal halves, such as "am" to "pm", mean a
            // full day, so no extra label is shown.
            if (cra.startHour == cra.endHour) {

                if (cra.startHour == "am") {
                    holder.startHour.text = context.getString(R.string.morning)

                } else {
                    holder.startHour.text = context.getString(R.string.afternoon)

                }
                holder.endDate.makeGone()
                holder.startHour.makeVisible()
                holder.endHour.makeGone()

            } else {
                holder.endHour.makeGone()
                holder.startHour.makeGone()
                holder.endDate.makeGone()
            }
        }



        holder.type.text = cra.typeName

        if (cra.remoteWorking) {
            holder.remoteWorkingIcon.makeVisible()
        } else {
            holder.remoteWorkingIcon.makeGone()
        }

        // Color.parseColor throws IllegalArgumentException if typeColor is not a colour string it
        // can parse.
        holder.itemFlag.setBackgroundColor(Color.parseColor(cra.typeColor))

    }

    private fun bindCraItemOvertimeViewHolder(holder: CraItemViewHolder.CraItemEventOvertimeViewHolder, position: Int) {

        val cra = craHistoryItems[position] as CraTabRecyclerViewItem.CraTabOvertime

        holder.startDate.text = firstToUppercase(apiDateFormatForCraOvertime(cra.startDate))

        // As in the event row, endDate is hidden when the dates match.
        if (cra.endDate != cra.startDate) {
            holder.endDate.text = firstToUppercase(apiDateFormatForCraOvertime(cra.endDate))

            holder.endDate.makeVisible()

        } else {
            holder.endDate.makeGone()
        }
        holder.type.text = cra.typeName

        // Builds one multi-line text: each day's formatted date, then for "hour" an indented
        // "start - end" line per slot, or for "ticket" one ticket line, then a newline. One hour
        // day with slot 18:00 to 20:00 gives the date followed by "\n   18:00 - 20:00\n". Types
        // other than these two add only the date.
        var timeSlots = ""
        for (day in cra.days) {
            timeSlots += apiDateFormatForCraOvertime(day.date)

            if (cra.type == "hour") {
                // For the "hour" type, hours must be non-null or the assertion throws.
                day.hours!!.forEach {
                    timeSlots += "\n   " + "${it.start} - ${it.end}"
                }
            } else if (cra.type == "ticket") {
                timeSlots += "\n   Ticket : ${day.tickets}"
            }
            timeSlots += "\n"

        }
        if (cra.constraint != null) {
            timeSlots += context.getString(R.string.on_call_cra_holder, cra.constraint)
        }
        // Trimming drops the trailing newline left by the last day.
        timeSlots = timeSlots.trim()

        // The text is empty only when there are no days and no constraint.
        if (timeSlots.isEmpty()) {
            holder.timeSlots.makeGone()

        } else {
            holder.timeSlots.text = timeSlots
        }
    }

    /**
     * Capitalises the first character using the device locale; an empty string makes substring
     * throw.
     */
    private fun firstToUppercase(date: String): String {
        return date.substring(0, 1).uppercase(Locale.getDefault()) + date.substring(1)
    }

    /**
     * Any value other than "am", including null, yields the afternoon label; endDisplay uses the
     * same rule.
     */
    private fun startDisplay(hour: String?): String =
        if (hour == "am")
            context.getString(R.string.morning)
        else
            context.getString(R.string.afternoon)

    private fun endDisplay(hour: String?): String =
        if (hour == "am")
            context.getString(R.string.morning)
        else
            context.getString(R.string.afternoon)


    /**
     * Being sealed limits the holder kinds to the two below, which onBindViewHolder checks.
     */
    sealed class CraItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class CraItemEventViewHolder(binding: ItemDisplayCraBinding) :
            CraItemViewHolder(binding.root) {
            val itemFlag: View = binding.eventFlag
            val startDate: TextView = binding.datesCraRv
            val startHour: TextView = binding.hourCraRv
            val endDate: TextView = binding.endDatesCraRv
            val endHour: TextView = binding.endHourCraRv
            val type: TextView = binding.typeEventRv
            val remoteWorkingIcon: ImageView = binding.craRemoteWorkingIcon
        }

        class CraItemEventOvertimeViewHolder(binding: ItemDisplayCraOvertimeBinding) :
            CraItemViewHolder(binding.root) {

            val startDate: TextView = binding.overtimeDatesCraRv
            val endDate: TextView = binding.overtimeEndDatesCraRv
            val endHour: TextView = binding.overtimeEndHourCraRv
            val type: TextView = binding.overtimeTypeEventRv
            val timeSlots: TextView = binding.overtimeCraTimeSlots

        }
    }


}
