/*
 * Shows an overtime entry form: a list of per-day hour ranges, each day's total and a grand total,
 * plus a comment field, a constraint number and a submit button. The activity-scoped view model
 * supplies the list through LiveData, and each emission rebuilds the adapter around it. Each edit
 * (time pick, add, remove) changes the local list first, then passes the change to the view model
 * keyed by tribe and index within the day, then recomputes that day's total and the grand total.
 * Durations are kept in seconds and shown as HH:mm.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import fr.renvebex.mysynchrone.databinding.FragmentHoursSlideBinding
import fr.renvebex.mysynchrone.model.timesheet.OvertimeHoursPerDayItem
import fr.renvebex.mysynchrone.model.timesheet.OvertimeHoursRecyclerViewItem
import fr.renvebex.mysynchrone.model.timesheet.RangeHours
import fr.renvebex.mysynchrone.model.timesheet.TimePickerData
import fr.renvebex.mysynchrone.ui.timesheet.adapter.OvertimeHoursAdapter
import fr.renvebex.mysynchrone.viewmodel.timesheet.SubmitOvertimeViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Un fragment qui montre le formulaire de saisie d'heures supplémentaires
 */
class HourSlideFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment works on the same instance as other fragments
     * of that activity.
     */
    private val submitOvertimeViewModel: SubmitOvertimeViewModel by activityViewModels()
    private lateinit var binding: FragmentHoursSlideBinding
    /**
     * Grand total in seconds, rebuilt from scratch by updateMasterTotal.
     */
    private var totalHour : Long = 0

    /**
     * Flat list mixing TimePickerData rows with OvertimeHoursPerDayItem total rows; the position
     * helpers walk forward from a time row to reach a total row, so each day's time rows need a
     * total row after them.
     */
    var recyclerViewItems = ArrayList<OvertimeHoursRecyclerViewItem>()
    private val dateObservers =
        Observer<ArrayList<OvertimeHoursRecyclerViewItem>> { items ->
            recyclerViewItems = items
            adapter = OvertimeHoursAdapter(recyclerViewItems, object : OvertimeHoursAdapter.ButtonAdapterListener {
                override fun minusOnClick(position: Int) {
                    // The minus button does nothing while the list holds a single entry.
                    if (recyclerViewItems.size != 1) {
                        removeItem(position)
                    }
                }

                override fun plusOnClick(position: Int) {
                    addItem(position)
                }

                override fun beginHourClick(position: Int) {
                    setTimePicker(true, position)
                }

                override fun endHourClick(position: Int) {
                    setTimePicker(false, position)
                }
            })
            binding.hoursRecyclerView.adapter = adapter
        }
    private lateinit var adapter: OvertimeHoursAdapter

    /**
     * Initialise le layout dans une vue
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHoursSlideBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Initialise les boutons et le recycler view
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered with viewLifecycleOwner, so updates stop when the view is
        // destroyed.
        initRecyclerView()
        initButtons()
    }

    /**
     * initialise les boutons
     */
    private fun initButtons() {
        binding.overtimeHoursSubmit.setOnClickListener {
            // attachHours runs before the submission, which passes the comment text and the
            // literal type "hour".
            submitOvertimeViewModel.attachHours()
            submitOvertimeViewModel.onSubmitClick(binding.hoursCommentContainer.text.toString(), "hour")
        }

        binding.constraintNumberContainer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val number = s.toString()
                // An empty field, or one that is not a whole number within Int range, sends 0.
                submitOvertimeViewModel.changeConstraint(number.toIntOrNull() ?: 0)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * L'adaptater de date et du recyclerview ( affichage )
     */
    private fun initRecyclerView() {
        binding.hoursRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        submitOvertimeViewModel.getHoursRecyclerViewItems().observe(viewLifecycleOwner, dateObservers)

    }

    /**
     * Opens a 24-hour picker preset to the row's current value and accepts a new time only if end
     * stays at or after begin, compared in seconds since midnight. For example, with end "10:30"
     * (37800) and a picked begin of 11:00 (39600), the difference is -1800 and begin is left
     * unchanged.
     */
    fun setTimePicker(isBeginHour: Boolean, position: Int) {
        val myCalendar = Calendar.getInstance(Locale.FRANCE)
        val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
            myCalendar.set(Calendar.HOUR_OF_DAY, hour)
            myCalendar.set(Calendar.MINUTE, minute)
            val hourData = recyclerViewItems[position] as TimePickerData
            // Index among same-tribe time rows before this one; this is the key the view model
            // uses.
            val hourPositionInDay = findPositionHourInDay(position)
            val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.FRANCE)
            val time = simpleDateFormat.format(myCalendar.time)

            if (isBeginHour) {
                // Si les heures de fin moins les heures de départ sont positives
                if ((((parseHour(hourData.rangeHours.endHour) * 3600) + parseMinute(hourData.rangeHours.endHour) * 60) - ((hour * 3600) + minute * 60)) >= 0) {
                    hourData.rangeHours.beginHour = time
                    submitOvertimeViewModel.updateStartHour(hourData.tribe, hourPositionInDay, time)
                }

            } else {
                // Si les heures de fin moins les heures de départ sont positives
                if ((((hour * 3600) + minute * 60) - ((parseHour(hourData.rangeHours.beginHour) * 3600) + parseMinute(hourData.rangeHours.beginHour) * 60)) >= 0) {
                    (recyclerViewItems[position] as TimePickerData).rangeHours.endHour = time
                    submitOvertimeViewModel.updateEndHour(hourData.tribe, hourPositionInDay, time)
                }
            }
            // Runs even when the pick was rejected, so the row redraws its unchanged value and
            // totals are recomputed.
            adapter.notifyItemChanged(position)
            updateTotals(position)
        }

        // Holds whichever value is being edited, begin or end, despite its name.
        val beginHour: String = if (isBeginHour) {
            (recyclerViewItems[position] as TimePickerData).rangeHours.beginHour
        } else {
            (recyclerViewItems[position] as TimePickerData).rangeHours.endHour
        }
        TimePickerDialog(
            requireContext(), timeSetListener, parseHour(beginHour),
            parseMinute(beginHour), true
        ).show()
    }

    /**
     * Counts same-tribe time rows at lower indices. For rows [t1, t1, total, t2], position 1 gives
     * 1 and position 3 gives 0.
     */
    private fun findPositionHourInDay(position: Int): Int {
        val hourData = recyclerViewItems[position] as TimePickerData
        val referenceTribe = hourData.tribe
        return recyclerViewItems
            .withIndex()
            .count { (index, item) -> item is TimePickerData && item.tribe == referenceTribe && index < position }
    }

    /**
     * Returns false only when the day has no time rows left. From a time row, the next total row
     * gets that tribe's sum. If position is already a total row (the removed row was the last one
     * above it), the sum comes from the row before it when that row is a time row. Otherwise the
     * total is set to 0.
     */
    private fun updateTotals(position: Int): Boolean {
        var boolean: Boolean
        val nextPosition = findNextPositionOfTotalInRecyclerView(position)
        if (nextPosition != position) {
            (recyclerViewItems[nextPosition] as OvertimeHoursPerDayItem).timePerDay =
                totalForTheDay(position)
            boolean = true
        } else if (isLastTimePickerData(position)) {
            (recyclerViewItems[nextPosition] as OvertimeHoursPerDayItem).timePerDay =
                totalForTheDay(position - 1)
            boolean = true
        } else {
            (recyclerViewItems[nextPosition] as OvertimeHoursPerDayItem).timePerDay = 0
            boolean = false
        }
        adapter.notifyItemChanged(nextPosition)
        updateMasterTotal()
        return boolean
    }

    // vérifie si l'élément précédant cette position est un TimePickerData
    private fun isLastTimePickerData(
        position: Int
    ): Boolean {
        // Requires position of at least 1.
        val data = recyclerViewItems[position - 1]
        return (data is TimePickerData)
    }

    private fun findNextPositionOfTotalInRecyclerView(
        position: Int
    ): Int {
        var newPosition = position
        // Requires a total row at or after position.
        while (recyclerViewItems[newPosition] !is OvertimeHoursPerDayItem) {
            newPosition++
        }
        return newPosition
    }

    /**
     * Sums end minus begin, in seconds, over every time row of this tribe anywhere in the list.
     * For example, 08:00–09:30 and 14:00–14:15 give 5400 + 900 = 6300.
     */
    private fun totalForTheDay(center: Int): Long {
        val hourData = recyclerViewItems[center] as TimePickerData
        val referenceTribe: Int = hourData.tribe
        var total: Long = 0

        val list = recyclerViewItems
            .filterIsInstance<TimePickerData>()
            .filter { it.tribe == referenceTribe }

        for (e in list) {
            val d : Int = ((parseHour(e.rangeHours.endHour) * 3600) + parseMinute(e.rangeHours.endHour) * 60) - ((parseHour(e.rangeHours.beginHour) * 3600) + parseMinute(e.rangeHours.beginHour) * 60)
            total += d
        }

        return total
    }

    private fun updateMasterTotal() {
        val list = recyclerViewItems
            .filterIsInstance<OvertimeHoursPerDayItem>()
        // Reset before summing so that repeated calls do not accumulate.
        totalHour = 0
        for (e in list) {
            totalHour += e.timePerDay
        }
        // For example, 6300 seconds is shown as "01:45".
        binding.hoursNumberContainer.text = displayHour(totalHour)
    }

    fun removeItem(position: Int) {
        if (position >= 0) {
            val hour = recyclerViewItems[position] as TimePickerData
            val tribe = hour.tribe
            // Computed before removal because the index depends on the rows still present.
            val hourPositionInDay = findPositionHourInDay(position)
            submitOvertimeViewModel.removeHours(tribe, hourPositionInDay)
            adapter.notifyItemRemoved(position)
            recyclerViewItems.removeAt(position)
            // When the day lost its last row, a blank 12:00–12:00 row is inserted after position -
            // 1, that is, back at position.
            if (!updateTotals(position)) {
                addItem(position - 1, tribe)
            }
        }
    }

    /**
     * Variant with an explicit tribe, used to refill an emptied day. In the insert branch it
     * reports in-day index 0 to the view model.
     */
    private fun addItem(position: Int, tribe: Int) {
        val item = RangeHours("12:00", "12:00")
        val data = TimePickerData(tribe, item)

        // Appends when position is at or beyond the list end; otherwise inserts right after
        // position.
        if (recyclerViewItems.size <= position) {
            recyclerViewItems.add(data)
            submitOvertimeViewModel.addHourLast(tribe)
        } else {
            recyclerViewItems.add(position + 1, data)
            val hourPositionInDay = 0
            submitOvertimeViewModel.addHour(tribe, hourPositionInDay)
        }
        adapter.notifyItemInserted(position + 1)
    }

    /**
     * Copies the tribe of the row at position and inserts a blank 12:00–12:00 row right after it.
     */
    fun addItem(position: Int) {

        val item = RangeHours("12:00", "12:00")
        val data = TimePickerData((recyclerViewItems[position] as TimePickerData).tribe, item)

        if (recyclerViewItems.size <= position) {
            recyclerViewItems.add(data)
            submitOvertimeViewModel.addHourLast((recyclerViewItems[position] as TimePickerData).tribe)
        } else {
            recyclerViewItems.add(position + 1, data)
            // One past the tapped row's in-day index. Pressing plus on a day's second row (index
            // 1) reports index 2.
            val hourPositionInDay = findPositionHourInDay(position) + 1
            submitOvertimeViewModel.addHour((recyclerViewItems[position] as TimePickerData).tribe, hourPositionInDay)
        }
        adapter.notifyItemInserted(position + 1)
    }

    companion object {

        /**
         * Reads the field before the first ":" as an integer ("9:05" gives 9). Any failure, such
         * as a non-numeric or missing field, returns 0.
         */
        fun parseHour(value: String): Int {
            try {
                return value.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt()
            } catch (e: java.lang.Exception) {
                return 0
            }
        }

        /**
         * Reads the field after the first ":"; a value with no second field, such as "12", returns
         * 0.
         */
        fun parseMinute(value: String): Int {
            try {
                return value.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
            } catch (e: Exception) {
                return 0
            }

        }

        /**
         * Fonction qui affiche l'heure correspondant au temps
         */
        fun displayHour(time: Long): String {
            // Integer division drops leftover seconds. For example, 6300 gives h = 1 and m = 45,
            // so "01:45". Hours past 99 print with more digits.
            return timeToString(
                (time / 3600).toInt(),
                ((time % 3600) / 60).toInt()
            )
        }

        private fun timeToString(h: Int, m: Int): String {
            return String.format("%02d", h) + ":" + String.format("%02d", m)
        }
    }

}
