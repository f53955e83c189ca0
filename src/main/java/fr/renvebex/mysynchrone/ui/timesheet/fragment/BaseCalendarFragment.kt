/*
 * Base for fragments showing a month calendar, scrollable over the 12 months before and after the
 * current month. A subclass hands in the view through setCalendarView, which must happen before
 * onStart. onStart then sets up the action bar when the fragment implements HasToolbar or
 * HasBackButton, and configures the calendar. When the user scrolls to a new month, the calendar's
 * top bar shows that month's title and any selected date is cleared. onStop puts back the app name
 * title and hides the up arrow.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.graphics.Typeface
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.kizitonwose.calendarview.CalendarView

import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.binder.timesheet.DayBinder
import fr.renvebex.mysynchrone.binder.timesheet.MonthHeaderBinder
import fr.renvebex.mysynchrone.databinding.CalendarBinding
import fr.renvebex.mysynchrone.utils.daysOfWeekFromLocale
import fr.renvebex.mysynchrone.utils.getZoneId

import java.util.Locale

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

abstract class BaseCalendarFragment(
    givenMonth: YearMonth = YearMonth.now(getZoneId())
) : Fragment() {
    private lateinit var binding: CalendarBinding
    var cView : CalendarView? = null
    var selectedDate: LocalDate? = null
    abstract val titleRes: Int?

    // Options for display of calendar
    val monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM").withLocale(Locale.FRENCH)
    val daysOfWeek = daysOfWeekFromLocale()
    /**
     * Starting month that calendarSetup scrolls to; setting it to null makes that call throw.
     */
    var currentMonth: YearMonth? = givenMonth

    /**
     * Fixed when the fragment is built. If the current month is M, the range runs from M-12 to
     * M+12, which is 25 months.
     */
    val minMontToInstantiate = YearMonth.now(getZoneId()).minusMonths(12)
    val maxMontToInstantiate = YearMonth.now(getZoneId()).plusMonths(12)

    open fun calendarSetup(){
        // The first entry of daysOfWeek sets which weekday starts each row.
        cView?.setup(minMontToInstantiate, maxMontToInstantiate, daysOfWeek.first())
        cView?.scrollToMonth(currentMonth!!)
        cView?.setHasFixedSize(true)
        cView?.setItemViewCacheSize(42)
    }

    /**
     * If this is never called, cView stays null and every calendar step in onStart is skipped.
     */
    fun setCalendarView( calendarView: CalendarView ) {
        cView = calendarView
        // The title in the scroll listener is written to the calendar.xml that holds this view, so
        // the listener must not fire before this call.
        binding = CalendarBinding.bind(calendarView.parent.parent as View)
    }

    open fun setDayBinder(){
        cView?.let {
            // Without a context the binder is null, so dayBinder is cleared rather than set.
            val dailyBinder = context?.let { it1 -> DayBinder(calendarView = cView!!, context = it1) }
            it.dayBinder = dailyBinder
        }
    }

    fun setMonthHeaderBinder(){
        cView?.monthHeaderBinder = MonthHeaderBinder
    }

    // Change content in top bar of the calendar
    open fun setMonthScrollListener(){
        cView?.let {
            it.monthScrollListener = { month ->
                val title = "${monthTitleFormatter.format(month.yearMonth)} ${month.yearMonth.year}"
                binding.monthYearText.text = title
                binding.monthYearText.setTextColor(resources.getColor(R.color.white))
                binding.monthYearText.setTypeface(null, Typeface.BOLD);
                binding.monthYearText.setAllCaps(true)

                // Deselect the previously selected date
                selectedDate?.let { date ->
                    selectedDate = null
                    // The cell for the old date is rebound so it stops showing as selected.
                    cView?.notifyDateChanged(date)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // set up a visible actionbar
        if(this is HasToolbar) {
            (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        }

        // set up a visible actionbar with title
        if(this is HasBackButton) {
            (requireActivity() as AppCompatActivity).supportActionBar.also {
                // A null titleRes gives an empty title instead of keeping the previous one.
                it?.title = if (titleRes != null) context?.getString(titleRes!!) else ""
            }
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // Setup runs before the binders and listener are attached.
        calendarSetup()
        setDayBinder()
        setMonthHeaderBinder()
        setMonthScrollListener()
    }

    override fun onStop() {
        super.onStop()
        // unset actionbar, and restore standard title
        if(this  is HasBackButton) {
            (requireActivity() as AppCompatActivity).supportActionBar.let {
                it?.title = context?.getString(R.string.app_name)
            }
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }
}
