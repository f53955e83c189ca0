/*
 * Renders one flat list that mixes three row kinds: a date header, an editable time interval and a
 * per-day total. getItemViewType maps each item's concrete class to 0, 1 or 2. onCreateViewHolder
 * inflates the matching layout into a subclass of the sealed HoursViewHolder. onBindViewHolder
 * dispatches on the holder type to a bind method, which casts the item at that position. Interval
 * rows pass clicks on their begin hour, end hour, plus and minus buttons to a
 * ButtonAdapterListener with the row's current position. The adapter itself never changes
 * hoursItem, and the list order defines the grouping: a day's intervals follow its DateName row.
 */
package fr.renvebex.mysynchrone.ui.timesheet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.ItemOvertimeHoursBinding
import fr.renvebex.mysynchrone.databinding.ItemOvertimeHoursTotalTimePerDayBinding
import fr.renvebex.mysynchrone.databinding.ItemStringDateOvertimeBinding
import fr.renvebex.mysynchrone.model.timesheet.DateName
import fr.renvebex.mysynchrone.model.timesheet.OvertimeHoursPerDayItem
import fr.renvebex.mysynchrone.model.timesheet.OvertimeHoursRecyclerViewItem
import fr.renvebex.mysynchrone.model.timesheet.TimePickerData
import fr.renvebex.mysynchrone.utils.makeGone

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class OvertimeHoursAdapter(
    private val hoursItem: ArrayList<OvertimeHoursRecyclerViewItem>, buttonListener:ButtonAdapterListener
) : RecyclerView.Adapter<OvertimeHoursAdapter.HoursViewHolder>() {

    private lateinit var bindingDate: ItemStringDateOvertimeBinding
    private lateinit var bindingHours: ItemOvertimeHoursBinding
    private lateinit var bindingTotal: ItemOvertimeHoursTotalTimePerDayBinding
    /**
     * Public and mutable. The click lambdas read it when a click happens, so replacing it also
     * redirects rows that are already bound.
     */
    var listener =buttonListener
    /**
     * Set to true when a date row binds and to false when a day's first interval binds. The
     * minus-button decision is made from the row above, not from this flag.
     */
    var firstHourOfDay = true
    /**
     * The item view type.
     * When the adapter returned a viewType, it called OnCreateViewHolder with its viewType,
     * when the OnCreateViewHolder is called It's gonna create the contructor as it's ordered
     * viewtype = 0 = DateViewHolder
     * viewtype = 1 = TimeViewHolder
     * viewtype = 2 = TotalHourPerDaysViewHolder

     */
    override fun getItemViewType(position: Int): Int =
        when (hoursItem[position]) {
            is DateName -> 0
            is TimePickerData -> 1
            is OvertimeHoursPerDayItem -> 2
        }

    /**
     * When the viewtype is setted on the getItemViewType, its decide from it which ViewHolder have to display it.
     *
     * @param parent ViewGroup
     * @param viewType Int viewType set on getItemViewType
     * @return HoursViewHolder abstract class defined
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoursViewHolder =
        when (viewType) {
            // Each branch constant must match the value getItemViewType returns for that item
            // class. That match is what lets the bind methods cast safely.
            0 -> {
                bindingDate =
                    ItemStringDateOvertimeBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                HoursViewHolder.DateItemViewHolder(bindingDate)
            }
            1 -> {
                bindingHours =
                    ItemOvertimeHoursBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                HoursViewHolder.TimeViewHolder(bindingHours)
            }
            2 -> {
                bindingTotal =
                    ItemOvertimeHoursTotalTimePerDayBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                HoursViewHolder.TotalHourPerDaysViewHolder(bindingTotal)
            }
            else -> {
                // Fallback for any other view type: it builds a date holder.
                bindingDate =
                    ItemStringDateOvertimeBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                HoursViewHolder.DateItemViewHolder(bindingDate)
            }
        }


    override fun getItemCount(): Int = hoursItem.size

    /**
     * The when covers every subclass of the sealed HoursViewHolder, so each holder reaches exactly
     * one bind method.
     */
    override fun onBindViewHolder(holder: HoursViewHolder, position: Int) {
        when (holder) {
            is HoursViewHolder.DateItemViewHolder ->
                bindDateViewHolder(holder, position)
            is HoursViewHolder.TimeViewHolder ->
                bindTimeViewHolder(holder, position)
            is HoursViewHolder.TotalHourPerDaysViewHolder ->
                bindTotalHourPerDaysViewHolder(holder, position)
        }
    }

    private fun bindDateViewHolder(holder: HoursViewHolder.DateItemViewHolder, position: Int) {
        firstHourOfDay = true

        // The cast holds because RecyclerView only binds a DateItemViewHolder at positions whose
        // view type is 0, which are DateName items.
        holder.date.text = formatDateForLiteralPrinting((hoursItem[position] as DateName).name)
    }

    /**
     * Parses with a "yyyy-MM-dd" pattern and formats as the French weekday, day and month, both in
     * Paris time. An unparseable name throws ParseException out of the bind.
     */
    private fun formatDateForLiteralPrinting(halfDayDateAt: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
        sdf.timeZone = TimeZone.getTimeZone("Europe/Paris")
        val date = sdf.parse(halfDayDateAt)
        val literalDate=  SimpleDateFormat("EEEE dd MMMM ", Locale.FRANCE)
        literalDate.timeZone = TimeZone.getTimeZone("Europe/Paris")
        return literalDate.format(date)
    }

    private fun bindTimeViewHolder(holder: HoursViewHolder.TimeViewHolder, position: Int) {
        // The first interval of a day hides its minus button so it cannot be removed. It is found
        // from the row above it, so bind order does not matter; other rows show the button again.
        if(position == 0 || hoursItem[position - 1] is DateName) {
            holder.minusButton.makeGone()
            firstHourOfDay = false
        } else {
            // Holders are recycled, so a holder that hid its button for a day's first row may be
            // rebound to a later row. This branch makes the button visible again in that case.
            holder.minusButton.visibility = View.VISIBLE
        }
        val item=hoursItem[position] as TimePickerData
        holder.beginHour.text = item.rangeHours.beginHour
        holder.endHour.text = item.rangeHours.endHour
        // Each click reads holder.adapterPosition when it happens, not the bound position. This
        // keeps clicks aimed at the right item after inserts or removals that shift rows without
        // rebinding them. The value is RecyclerView.NO_POSITION (-1) while the holder is being
        // removed.
        holder.beginHour.setOnClickListener {
        listener.beginHourClick(holder.adapterPosition)}
        holder.endHour.setOnClickListener {
            listener.endHourClick(holder.adapterPosition)}
        holder.plusButton.setOnClickListener {
            // The listener runs synchronously in between, so the button is disabled only for the
            // duration of that call.
            holder.plusButton.isEnabled = false
            listener.plusOnClick(holder.adapterPosition)
            holder.plusButton.isEnabled = true
        }
        holder.minusButton.setOnClickListener {
            holder.minusButton.isEnabled = false
            listener.minusOnClick(holder.adapterPosition)
            holder.minusButton.isEnabled = true }
    }
    /**
     * Implemented by the screen that owns hoursItem. Every callback receives the adapter position
     * of the clicked interval row.
     */
    interface ButtonAdapterListener{
        fun plusOnClick(position: Int)
        fun minusOnClick(position: Int)
        fun beginHourClick(position: Int)
        fun endHourClick(position: Int)
    }

    private fun bindTotalHourPerDaysViewHolder(holder: HoursViewHolder.TotalHourPerDaysViewHolder, position: Int) {
        // timePerDay is a count of seconds; displayHour turns it into hours and minutes.
        val timeInSeconds =(hoursItem[position] as OvertimeHoursPerDayItem).timePerDay
        holder.totalTextView.text="Nombre d'heures : ${displayHour(timeInSeconds)}"
    }

    /**
     * Example: 5400 s gives 1 hour and 30 minutes, shown as "01:30". Leftover seconds are dropped.
     * Hours do not wrap at 24: 90061 s gives 25 hours and 1 minute, shown as "25:01".
     */
    private fun displayHour(time:Long):String {
        val hours = (time / (60 * 60)).toInt()
        val minutes = (time % (60 * 60) / 60).toInt()
        return timeToString(hours, minutes)
    }

    /**
     * Time to string.
     * @return hours and minutes as HH:mm
     */
    private fun timeToString(h: Int, m: Int): String {
        // %02d pads to at least two digits; values of 100 or more print in full.
        val heures = String.format("%02d", h)
        val minutes = String.format("%02d", m)
        return "$heures:$minutes"
    }

    /**
     * Hours view holder.
     *
     */
    sealed class HoursViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class TotalHourPerDaysViewHolder(binding: ItemOvertimeHoursTotalTimePerDayBinding) :
            HoursViewHolder(binding.root) {
            val totalTextView = binding.totalTimePerDay
        }

        class DateItemViewHolder(binding: ItemStringDateOvertimeBinding) :
            HoursViewHolder(binding.root) {
            val date = binding.overtimeDatePlaceHolder
        }

        class TimeViewHolder(binding: ItemOvertimeHoursBinding) :
            HoursViewHolder(binding.root) {
            val beginHour = binding.beginHour
            val endHour = binding.endHour
            val plusButton = binding.plus
            val minusButton = binding.minus
            val separator = binding.separator
        }
    }
}
