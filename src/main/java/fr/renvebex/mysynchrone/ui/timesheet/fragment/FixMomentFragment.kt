/*
 * Lets the user pick new start and end dates and start/end moments for an existing event on a
 * month calendar. onCreate takes the activity-scoped FixMomentViewModel, calls init, then copies
 * the event, its code, the read half-days and the read events into fields. onViewCreated wires the
 * header, the moment clicks, the observers, the submit button and the date fields, then locks the
 * calendar to arrow-only paging. Tapping a moment disables both moment views until the view model
 * emits enableButtons or new half-days. Submitting goes through the view model, and a true
 * openNextFragment emission shows the summary screen.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.paris.extensions.style
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.binder.timesheet.DayBinder
import fr.renvebex.mysynchrone.databinding.FragmentFixCalendarBinding
import fr.renvebex.mysynchrone.model.timesheet.BoundariesEvent
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.getColorByAssociation
import fr.renvebex.mysynchrone.utils.getDateTimeFormatterDependingOnVersion
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.timesheet.FixMomentViewModel
import org.threeten.bp.YearMonth

/*************************************************************************************************
 *************************************************************************************************
 * <pre>
 * Fragment that allows the user to choose a starting date and ending date for an existing event. It also allows
 * the user to decide for the start or end boundary.
</pre> *
 */
 class FixMomentFragment(): BaseCalendarFragment() {

    /**
     * Scoped to the activity, so every fragment in that activity that asks ViewModelProvider for
     * this class gets the same instance and state.
     */
    private lateinit var fixDateViewModel: FixMomentViewModel
    private lateinit var localEvent: Event
    private lateinit var localEventCode: EventCode
    /**
     * Replaced on each half-days emission; the DayBinder is rebuilt from it every time.
     */
    private lateinit var rodeHalfDays: List<HalfDay>
    private lateinit var rodeEvents: ArrayList<Event>

    private lateinit var binding: FragmentFixCalendarBinding

    override val titleRes: Int? get() {
        return R.string.app_name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment is not attached to an activity when onCreate runs.
        fixDateViewModel =
            activity?.run{
                ViewModelProvider(this).get(FixMomentViewModel::class.java)
            } ?: throw Exception("Invalid Activity")
        // init runs before the getters below read the current event, code and half-days.
        fixDateViewModel.init()

        localEvent = fixDateViewModel.getCurrentEvent()
        localEventCode = fixDateViewModel.getCurrentEventCode()
        // The !! throws if the half-days LiveData has no value yet, so the half-days must be
        // loaded before this fragment is created.
        rodeHalfDays = fixDateViewModel.getCurrentRodeMonthsHalfDays().value!!
        rodeEvents = fixDateViewModel.getCurrentRodeMonthEvents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the fragment's own layoutInflater, not the one passed in, and does not attach the
        // view to the container.
        binding = FragmentFixCalendarBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        initMomentSelection()
        initObservers()
        initButton()
        initFields()

        setCalendarView(binding.fixCalendar.calendarView)
        /* Swipe scrolling is blocked so that months only change through the arrow buttons */
        cView?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Only MOVE events are intercepted, and onTouchEvent ignores them, so drags never
                // scroll the list. Taps, which are DOWN then UP with no MOVE, still reach the day
                // cells.
                return e.action == MotionEvent.ACTION_MOVE
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        // The calendar opens on the month of the event's start; threeten's parse throws
        // DateTimeParseException if startAt does not match the formatter.
        this?.currentMonth = YearMonth.parse(localEvent.startAt, getDateTimeFormatterDependingOnVersion())
        binding.fixCalendar.monthYearText.setTextColor(resources.getColor(R.color.white))

        binding.fixCalendar.nextMonthImage.setOnClickListener {
            cView?.findFirstVisibleMonth()?.let {
                // Paging is refused when the view model reports no half-days in the target month.
                // For example, if March is shown and April has none, the click leaves March on
                // screen.
                if (fixDateViewModel.isHalfDaysInTheMonth(it.yearMonth.next))
                    cView?.smoothScrollToMonth(it.yearMonth.next)
            }
        }
        binding.fixCalendar.previousMonthImage.setOnClickListener {
            cView?.findFirstVisibleMonth()?.let {
                if (fixDateViewModel.isHalfDaysInTheMonth(it.yearMonth.previous))
                    cView?.smoothScrollToMonth(it.yearMonth.previous)
            }
        }
    }

    override fun setDayBinder() {
        super.setDayBinder()
        // DayBinder captures the current rodeHalfDays, so this must run again whenever that list
        // changes. A null context sets dayBinder to null, and a null cView throws at the !!.
        cView?.dayBinder = (context?.let {
            DayBinder(rodeHalfDays,
                cView!!, fixDateViewModel.getAllEventCodes(), rodeEvents,
                it
            )
        })
    }

    /**
     * Fill the date fields with default values
     */
    private fun initFields() {
        // These view-model calls return the default date texts that are shown in the fields.
        binding.fixCalendarStartDate.text = fixDateViewModel.setStartDate()
        binding.fixCalendarTo.text = fixDateViewModel.setEndDate()
    }




    /**
     * Initiate ViewModel's Observers
     */
    private fun initObservers() {
        // All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on each view creation.
        fixDateViewModel.getEnableButtons().observe(viewLifecycleOwner, enableButtonsObserver)
        fixDateViewModel.getCurrentRodeMonthsHalfDays().observe(viewLifecycleOwner, rodeHalfDayObserver)
        fixDateViewModel.getStartString().observe(viewLifecycleOwner, startObserver)
        fixDateViewModel.getEndString().observe(viewLifecycleOwner, endObserver)
        fixDateViewModel.getOpenNextFragment().observe(viewLifecycleOwner, openNextFragmentObserver)
        fixDateViewModel.httpGetBoundariesEvents().observe(viewLifecycleOwner, boundariesObserver)

    }

    private val startObserver = Observer<String?> {
        binding.textViewFixDateStartMoment.text = it
    }
    private val endObserver = Observer<String?> {
        binding.textViewFixDateEndMoment.text = it
    }

    /**
     * The cast throws if the host is not a TimesheetActivity; a false value does nothing.
     */
    private val openNextFragmentObserver = Observer<Boolean> { openNextFragment ->
        if(openNextFragment){
            (activity as TimesheetActivity).displaySummaryFragment()
        }
    }

    /**
     * A new half-days list rebuilds the calendar cells and unlocks the moment views that
     * initMomentSelection disabled.
     */
    private val rodeHalfDayObserver = Observer<List<HalfDay>> { halfDaysList ->
        rodeHalfDays = halfDaysList

        setDayBinder()

        binding.textViewFixDateStartMoment.isClickable = true
        binding.textViewFixDateEndMoment.isClickable = true
    }

    private val boundariesObserver = Observer<Resource<BoundariesEvent>> { rscEvent ->
        when (rscEvent.status) {
            Status.SUCCESS -> {
                // The !! assumes a SUCCESS resource always carries data.
                fixDateViewModel.setBoundariesEvent(rscEvent.data!!)
            }
            Status.ERROR -> {
                // Errors without a message are dropped silently, and every other status is
                // ignored.
                if(rscEvent.errorMessage != null){
                    displayCustomError(rscEvent.errorMessage, requireContext())
                }
            }
            else -> {}
        }


    }

    /**
     * The emitted value is ignored: any emission, even false or null, re-enables both moment
     * views.
     */
    private val enableButtonsObserver = Observer<Boolean?> {
        binding.textViewFixDateStartMoment.isClickable = true
        binding.textViewFixDateEndMoment.isClickable = true
    }

    /**
     * Initiate buttons layout by assigning OnClickListener
     */
    private fun initButton() {
        /* Event handler for Submit button */
        binding.fixCalendarButtonSubmit.setOnClickListener {
            fixDateViewModel.onSubmitClick()
        }
    }

    /**
     * Initiate moment selection by assigning OnClickListener
     */
    private fun initMomentSelection() {
        /* Event handler for start moment TextView */
        binding.textViewFixDateStartMoment.setOnClickListener {
            // Both moment views stay locked until enableButtons or half-days emit, so a second
            // switch cannot start while one is pending.
            it.isClickable = false
            binding.textViewFixDateEndMoment.isClickable = false
            fixDateViewModel.switchStartMoment()
        }
        /* Event handler for end moment TextView */
        binding.textViewFixDateEndMoment.setOnClickListener {
            it.isClickable = false
            binding.textViewFixDateStartMoment.isClickable = false
            fixDateViewModel.switchEndMoment()
        }
    }

    /**
     * Customize the header
     */
    private fun setupHeader(){

        // Styles the header so the "when" step looks active and the steps on either side look
        // inactive.
        binding.fixCalendarHeader.textViewHnoWhat.style(R.style.CraHeader_Inactive_BlueBackground)
        binding.fixCalendarHeader.textViewHnoWhen.style(R.style.CraHeader_Active_Drawable_BlueBackground)
        binding.fixCalendarHeader.textViewHnoRecap.style(R.style.CraHeader_Inactive_BlueBackground)

        binding.typeCode.text = localEventCode.shortCode
        // Color.parseColor throws IllegalArgumentException if getColorByAssociation returns a
        // string it cannot parse.
        binding.typeCode.background.setColorFilter(
            Color.parseColor(getColorByAssociation(localEventCode)), PorterDuff.Mode.SRC_ATOP
        )
    }
}
