/*
 * Shows a timesheet month as a calendar, lists what a tapped day holds, and lets the user pick a
 * date range for a new entry, with TimesheetViewModel holding all loaded data. calendarSetup waits
 * for the active user, bounds the calendar between the user's seniority and endAt months, and
 * scrolls to currentMonth. Each settled scroll drops the old LiveData observers, registers new
 * ones, then requests event codes and the month itself. A successful month stores its overtimes,
 * events and half-days in the view model and then requests overtime codes; tryToBind installs a
 * DayBinder once the view model reports everything ready. The FAB switches to edition mode, where
 * a begin tap and an end tap lead to the type fragment; outside it, a tap lists the day's
 * half-days and overtimes with dialogs to modify or delete them, and reminder dialogs appear at
 * most once a day through shared preferences.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.paris.extensions.style
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.binder.timesheet.DayBinder
import fr.renvebex.mysynchrone.databinding.CpReminderDialogBinding
import fr.renvebex.mysynchrone.databinding.FragmentCalendarBinding
import fr.renvebex.mysynchrone.databinding.LayoutEventActionsBinding
import fr.renvebex.mysynchrone.databinding.LayoutOvertimeActionsBinding
import fr.renvebex.mysynchrone.databinding.RttReminderDialogBinding
import fr.renvebex.mysynchrone.model.timesheet.DayContent
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.model.timesheet.Month
import fr.renvebex.mysynchrone.model.timesheet.Overtime
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import fr.renvebex.mysynchrone.ui.timesheet.adapter.DayContentAdapter
import fr.renvebex.mysynchrone.utils.DateUtilitiesService
import fr.renvebex.mysynchrone.utils.apiDateToString
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.formatApiDate
import fr.renvebex.mysynchrone.utils.formatDateForLiteralPrinting
import fr.renvebex.mysynchrone.utils.formatOvertimeDataToLiteral
import fr.renvebex.mysynchrone.utils.getColorByAssociation
import fr.renvebex.mysynchrone.utils.getMomentOfDay
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeInVisible
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.overtimeExtraText
import fr.renvebex.mysynchrone.utils.reverseFormatApiDate
import fr.renvebex.mysynchrone.utils.state.ErrorDisplay
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.utils.stringToDate_yyyy_mm_dd
import fr.renvebex.mysynchrone.utils.zoneId
import fr.renvebex.mysynchrone.viewmodel.timesheet.TimesheetViewModel
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

/**
 * Calendar screen of TimesheetActivity; the optional view model argument is used instead of the
 * activity-scoped one when given, and givenMonth is handed to BaseCalendarFragment as the month to
 * open on.
 */
class CalendarFragment constructor(
    timesheetViewModel: TimesheetViewModel? = null,
    givenMonth: YearMonth = YearMonth.now(zoneId)
) : BaseCalendarFragment(givenMonth), HasToolbar, OnBackPressed {

    override val titleRes: Int? = R.string.app_name

    /**
     * The getter always yields null, so this fragment hands no Toolbar of its own through
     * HasToolbar.
     */
    override val toolbar: Toolbar?
        get() = null

    // Recreated by the system without arguments, the fragment takes its activity's view model, the
    // one that TimesheetActivity hands in.
    internal val mTimesheetViewModel: TimesheetViewModel by lazy {
        // Being lazy, the provider is only asked on first use, which must come after the fragment
        // is attached because requireActivity throws otherwise.
        timesheetViewModel ?: ViewModelProvider(requireActivity()).get(TimesheetViewModel::class.java)
    }
    /**
     * Compared with the view model's mMonthId in observeMonth; this class never assigns it, so the
     * month block runs whenever mMonthId holds any value other than -1.
     */
    private var mCurrentMonthId: Int = -1

    /**
     * Set by observeMonth and handed to reload when the user taps refresh in the load error
     * dialog.
     */
    private var isMonthObserverInit = false // control if month observer has been init
    private var launchAnimation: Boolean = false

    /**
     * Rebuilt on every day tap by setClickedDayContentRecyclerView, so it always reflects the last
     * tapped date.
     */
    private lateinit var dayContentAdapter: DayContentAdapter

    // Blocks swipe gestures on the calendar while month changing is disabled
    private val swipeListener = object : RecyclerView.OnItemTouchListener {
        // Returning true only for ACTION_MOVE steals drag gestures so the calendar cannot be
        // swiped to another month, while DOWN and UP still pass through and taps on day cells keep
        // working.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
            e.action == MotionEvent.ACTION_MOVE

        // Intercepted moves arrive here and are dropped on purpose, which is what keeps the
        // calendar still.
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    /**
     * Is fab in edition mode
     */
    var isEditionModeActive = false
    private lateinit var binding: FragmentCalendarBinding
    /**
     * Re-inflated each time editEventDialog runs, so every dialog gets fresh views.
     */
    private lateinit var eventDialogBinding: LayoutEventActionsBinding
    /**
     * Re-inflated each time editOvertimeDialog runs.
     */
    private lateinit var overtimeDialogBinding: LayoutOvertimeActionsBinding
    /**
     * Set to true whenever an arrow starts a month change.
     */
    private var changing: Boolean = false
    /**
     * Assigned in calendarSetup before checkRTTRemind and checkCPRemind run, since both read it;
     * reading it earlier throws.
     */
    private lateinit var currentUser: User
    private var month: Month? = null
    private lateinit var rttReminderDialogBinding: RttReminderDialogBinding
    private lateinit var cpReminderDialogBinding: CpReminderDialogBinding

    // region onCreate, onViewCreated, createXView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept for all later view access; the container is not used and the root is
        // returned unattached.
        binding = FragmentCalendarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind calendarView in view
        setCalendarView(binding.include.calendarView)

        // Registered once here for the view's lifetime; every ERROR branch below only flags the
        // view model, and this observer is what turns the flag into a dialog.
        setAlertDialogObserver()

        // assign click action to fab
        initFabClickLogic()

        // Wires the buttons that send the user to the other activity screens.
        initButtons()

        // init the onScrollChange event of the activity scrollview
        initScrollView()

        // Arrow listeners set here are replaced by no-ops on every month scroll and put back by
        // tryToBind once the month is bound.
        initMonthButtonListener()

        val calendarView = cView
        calendarView?.monthScrollListener

        val drawable = binding.fab.drawable
        // SRC_ATOP tints only the opaque pixels of the FAB icon, leaving its transparent areas
        // untouched.
        drawable.setColorFilter(Color.parseColor("#007289"), PorterDuff.Mode.SRC_ATOP)

    }

    /**
     * Add a click listener on arrows related to the calendar,
     * in order to allow month browsing
     */
    private fun initMonthButtonListener() {
        // Moves one month forward from the first visible month; the smooth scroll then fires the
        // month scroll listener, which loads that month's data, and the day list is hidden because
        // it belongs to the old month.
        binding.include.nextMonthImage.setOnClickListener {
            cView?.findFirstVisibleMonth()?.let { visibleMonth ->
                visibleMonth.let {
                    currentMonth = it.yearMonth.next
                    cView?.smoothScrollToMonth(it.yearMonth.next)
                    changing = true
                    // animate calendar month change
                    binding.dayContentRV.makeGone()

                    // The next arrow hides when the new month is one year ahead and one month
                    // before the current month, so if today is in month M of year Y it hides on
                    // reaching month M-1 of Y+1; in January the right side is 0, which no month
                    // value equals, so the arrow stays visible.
                    if (currentMonth!!.year == YearMonth.now(zoneId).year + 1
                        && currentMonth!!.month.value == YearMonth.now(zoneId).month.value - 1
                    ) {
                        binding.include.nextMonthImage.makeInVisible()
                    } else {
                        binding.include.previousMonthImage.makeVisible()
                        binding.include.nextMonthImage.makeVisible()
                    }
                }
            }

        }
        // Mirror of the next arrow: moves one month back and lets the scroll listener fetch the
        // data.
        binding.include.previousMonthImage.setOnClickListener {
            cView?.findFirstVisibleMonth()?.let { visibleMonth ->
                visibleMonth.let {
                    currentMonth = it.yearMonth.previous
                    cView?.smoothScrollToMonth(it.yearMonth.previous)
                    changing = true
                    // animate calendar month change
                    binding.dayContentRV.makeGone()

                    // The previous arrow hides on reaching month M+1 of the previous year, so in
                    // month M of year Y it hides at month M+1 of Y-1; in December the right side
                    // is 13, which no month value equals, so the arrow stays visible.
                    if (currentMonth!!.year == YearMonth.now(zoneId).year - 1
                        && currentMonth!!.month.value == YearMonth.now(zoneId).month.value + 1
                    ) {
                        binding.include.previousMonthImage.makeInVisible()
                    } else {
                        binding.include.previousMonthImage.makeVisible()
                        binding.include.nextMonthImage.makeVisible()
                    }
                }
            }

        }
    }


    /**
     * Calendar setup
     * Assume user is connected.
     */
    override fun calendarSetup() {
        // Cells keep a fixed size, and up to 42 item views are cached off screen so switching back
        // to a nearby month avoids rebinding them.
        cView?.setHasFixedSize(true)
        cView?.setItemViewCacheSize(42)

        // Data left over from an earlier user-created event is wiped through the activity before
        // the calendar is built again.
        if (mTimesheetViewModel.getUserCreatedEvent() != null) {
            (activity as TimesheetActivity).eraseResidualsData()
        }

        // Only SUCCESS is handled; loading and error emissions leave the calendar unset until a
        // later success arrives.
        mTimesheetViewModel.observeActiveUser().observe(viewLifecycleOwner, { dataUser ->
            when (dataUser.status) {
                Status.SUCCESS -> {
                    val user = dataUser.data
                    // The pattern reads offset timestamps such as year-month-day, T, hours,
                    // minutes, seconds and a +HH:MM offset; LocalDate.parse keeps only the date
                    // part.
                    val dateFormatter =
                        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.FRANCE)
                    /**
                     * Convert string date from User Entity to calendar date
                     */
                    var endMonth: Long = 12
                    // Without a seniority or endAt value the calendar spans 12 months on each side
                    // of the current month.
                    var startMonth: Long = 12

                    // Handle case either user does not have end or start date for their contract
                    if (user != null && user.seniority.isNotEmpty()) {
                        val dateBegin = LocalDate.parse(
                            user.seniority,
                            dateFormatter
                        )
                        val dateNow = LocalDateTime.now().toLocalDate()
                        // Months between the seniority date and today: with seniority in month 9
                        // of year Y and today in month 2 of Y+2, (2 * 12) + (2 - 9) gives 17
                        // months back.
                        val diff =
                            ((dateNow.year - dateBegin.year) * 12 + (dateNow.monthValue - dateBegin.monthValue)).toLong()
                        startMonth = diff
                    }

                    if (user != null && user.endAt != null && user.endAt.isNotEmpty()) {
                        val dateBegin = LocalDate.parse(
                            user.endAt,
                            dateFormatter
                        )
                        val dateNow = LocalDateTime.now().toLocalDate()
                        // Months from today until endAt; an endAt already in the past gives a
                        // negative count, which plusMonths turns into a last month before the
                        // current one.
                        val diff =
                            ((dateBegin.year - dateNow.year) * 12 + (dateBegin.monthValue - dateNow.monthValue)).toLong()
                        endMonth = diff
                    }


                    val firstMonth = YearMonth.now(zoneId).minusMonths(startMonth)
                    val lastMonth = YearMonth.now(zoneId).plusMonths(endMonth)
                    // The first day of the week comes from the base class's daysOfWeek list.
                    cView?.setup(
                        firstMonth,
                        lastMonth,
                        daysOfWeek.first()
                    )
                    // currentMonth must be non-null here or the call throws.
                    cView?.scrollToMonth(
                        currentMonth!!
                    )

                    /***
                     * Calendar setup is a critical point :
                     * we skip checking corresponding status (e.g. loading || error) because
                     * a specific model cannot be called before having a valid calendar.
                     */
                    mTimesheetViewModel.storeCurrentUserInTempValueInTimesheetRepo(user!!)
                    // Stored before the reminder checks, which read currentUser.
                    currentUser = user
                    // Both reminder checks run on every successful user emission; the once-per-day
                    // preference check keeps them from repeating the dialogs.
                    checkRTTRemind()
                    checkCPRemind()
                }
                else -> {}
            }
        })
    }

    override fun setMonthScrollListener() {
        // Called each time the calendar settles on a month, whether an arrow or a swipe caused it;
        // disableMonthChanging sets it to null to stop those loads during edition mode.
        cView?.monthScrollListener =
            { month ->
                if (cView?.findFirstVisibleMonth() != null) {
                    // Title is the formatted month followed by the year, shown bold and in
                    // capitals.
                    val title = "${monthTitleFormatter.format(month.yearMonth)} ${month.yearMonth.year}"
                    binding.include.monthYearText.text = title
                    binding.include.monthYearText.setTypeface(null, Typeface.BOLD)
                    binding.include.monthYearText.isAllCaps = true
                    val selection = selectedDate
                    // A selected date from the previous month is cleared and its cell redrawn so
                    // no highlight stays behind.
                    if (selection != null) {
                        // Clear selection if we scroll to a new month.
                        selectedDate = null
                        cView?.notifyDateChanged(selection)
                    }
                }
                binding.include.nextMonthImage.setOnClickListener { }
                binding.include.previousMonthImage.setOnClickListener { }

                removeAllObserversNeededDataToBindCurrentMonth()
                initObservers()
                mTimesheetViewModel.discardReadyBinder()
                /**
                 * when calendar is changing month,
                 * trigger new asynchroneous requests
                 */
                launchAsynchronousRequests(month)
                binding.dayContentRV.makeGone()
            }
    }

    private fun initScrollView() {
        binding.activityScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY) {
                binding.fab.hide()
            } else {
                binding.fab.show()
            }
        })
    }

    private fun initButtons() {
        // Edition mode is reset first so the FAB is back to its normal state when the user
        // returns.
        binding.sendCraButton.setOnClickListener {
            resetEditionMode()
            (activity as TimesheetActivity).displayCraFragment()
        }

        binding.absenceConstraintLayoutButton.setOnClickListener {
            (activity as TimesheetActivity).displayHistoryAbsencesFragment()
        }

        binding.historyCraButton.setOnClickListener {
            (activity as TimesheetActivity).displayHistoryCraFragment()
        }

        binding.monthlyMoodButton.setOnClickListener {
            (activity as TimesheetActivity).displayMoodFragment()
        }
    }

    /**
     * Same visual reset as the FAB's second click, but it leaves the arrows and the swipe blocker
     * as they are.
     */
    private fun resetEditionMode() {
        isEditionModeActive = false
        ViewCompat.animate(binding.fab)
            .rotation(0.0f)
            .withLayer()
            .setDuration(300L)
            .setInterpolator(OvershootInterpolator()).start()
        binding.explanation.makeGone()
        binding.dayContentRV.makeVisible()
    }


    /**
     * Remove any data-model needed for current month from current view
     */
    private fun removeAllObserversNeededDataToBindCurrentMonth() {
        // Only observers tied to this view's lifecycle owner are removed, on the month, event
        // code, month event and month half-day LiveData.
        mTimesheetViewModel.getCurrentMonth().removeObservers(viewLifecycleOwner)
        mTimesheetViewModel.getAllEventCode().removeObservers(viewLifecycleOwner)
        mTimesheetViewModel.getEventOfCurrentMonth().removeObservers(viewLifecycleOwner)
        mTimesheetViewModel.getHalfDayOfCurrentMonth().removeObservers(viewLifecycleOwner)
    }

    /**
     * Assign observers when any error is stored in viewModel or repository
     */

    private fun setAlertDialogObserver() {
        // The observer is a field, so the same instance is reused rather than a new lambda each
        // time.
        mTimesheetViewModel.getIsAlertDialogInDisplay().observe(viewLifecycleOwner, isAlertDialogInDisplayObserver)

    }

    private val isAlertDialogInDisplayObserver: Observer<ErrorDisplay> = Observer<ErrorDisplay> {
        // A message from the server goes to displayCustomError; with no message a generic dialog
        // opens that cannot be cancelled, so the user must pick one of its two buttons.
        if (it.isAlertDialogInDisplay) {
            it.errorMessage?.let { it1 -> displayCustomError(it1, requireContext()) }
                ?: run {
                    val myAlertDialog =
                        AlertDialog.Builder(requireContext()).setTitle(getString(R.string.load_data_error_alert_title))
                            .setMessage(getString(R.string.load_data_error_alert_message))
                            .setCancelable(false)
                            .setNegativeButton("Accueil", DialogInterface.OnClickListener { dialog, _ ->
                                mTimesheetViewModel.alertDialogClear()
                                // Going home clears the flag first, then onBackPressed lets the
                                // activity discard its timesheet data.
                                onBackPressed()
                                dialog.dismiss()
                            })
                            .setPositiveButton(
                                "Rafraîchir",
                                DialogInterface.OnClickListener { dialog, _ ->
                                    mTimesheetViewModel.reload(isMonthObserverInit)
                                    // Retry reloads with the current observer state and clears the
                                    // flag so the next error can show a dialog again.
                                    mTimesheetViewModel.alertDialogClear()
                                    dialog.dismiss()
                                }).create()
                    myAlertDialog.show()
                }
        }
    }

    /**
     * When User click on selected day, style it with the default background,
     * in order to set the new selected one
     * @param viewToRestore current view selected on calendar
     */
    fun setSelectedDayColor(viewToRestore: View) {
        // The view model keeps selection state so it survives switches between fragments.
        mTimesheetViewModel.setSelectedDayColor(viewToRestore)
    }

    /**
     * Assign logic to fab button when clicking on it.
     */
    private fun initFabClickLogic() {
        // A first tap enters edition mode: month changes are locked, the selected day's highlight
        // is restored, the FAB turns 135 degrees and the prompt asks for a begin date; a second
        // tap undoes all of this.
        binding.fab.setOnClickListener {
            if (!isEditionModeActive) {
                disableMonthChanging()
                mTimesheetViewModel.restoreSelectedDayWithoutView()
                isEditionModeActive = true
                ViewCompat.animate(binding.fab)
                    .rotation(135.0f)
                    .withLayer()
                    .setDuration(300)
                    .setInterpolator(OvershootInterpolator())
                    .start()
                binding.explanation.makeVisible()
                // alertSelectedDate reads this prompt text to know which date the next tap sets,
                // so it must be set here before any tap.
                binding.explanation.text = this.getString(R.string.choose_begin_date)
                binding.dayContentRV.makeGone()
            } else {
                enableMonthChanging()
                isEditionModeActive = false
                ViewCompat.animate(binding.fab)
                    .rotation(0.0f)
                    .withLayer()
                    .setDuration(300)
                    .setInterpolator(OvershootInterpolator())
                    .start()
                binding.explanation.makeGone()
                binding.dayContentRV.makeVisible()
            }
        }
    }

    /**
     * Allow user to change month when clicking arrow buttons
     */
    private fun enableMonthChanging() {
        // setMonthScrollListener only installs the listener; it does not reload the month being
        // shown.
        binding.include.nextMonthImage.makeVisible()
        binding.include.previousMonthImage.makeVisible()
        // The listener has to be reinstalled because disableMonthChanging cleared it.
        setMonthScrollListener()
        cView?.removeOnItemTouchListener(swipeListener)
    }

    /**
     * Prevent user to change month in cases when they need to validate an action
     */
    private fun disableMonthChanging() {
        // Arrows are hidden, the scroll listener is removed so a scroll would trigger no loading,
        // and drags are intercepted by swipeListener.
        binding.include.nextMonthImage.makeInVisible()
        binding.include.previousMonthImage.makeInVisible()
        cView?.monthScrollListener = null
        cView?.addOnItemTouchListener(swipeListener)

    }

    /**
     * Used for keeping selected view background when switching between fragment
     */
    fun storeCurrentSelectedDay(viewToStore: View) {
        mTimesheetViewModel.storeCurrentSelectedDay(viewToStore)
    }

    fun restorePreviousSelectedDay(viewToRestore: View) {
        mTimesheetViewModel.restorePreviousSelectedDay(viewToRestore)
    }

    /**
     * Create the temporary event and overtime needed by the type fragment.
     */
    private fun createTemporaryResourcesNeededForTypeFragment() {
        // Built from the begin and end dates chosen in edition mode; the -1 ids and "undefined"
        // texts fill an Event that only the type fragment will complete.
        val listOfHalfDays = mTimesheetViewModel.createTempEventHalfDays()
        val userCreatedEvent: Event = Event(
            -1,
            -1,
            false,
            null,
            reverseFormatApiDate(mTimesheetViewModel.beginSelectedDate.toString()),
            reverseFormatApiDate(mTimesheetViewModel.endSelectedDate.toString()),
            "undefined",
            "undefined",
            null,
            null,
            false,
            null,
            null,
            null,
            ""
        )
        mTimesheetViewModel.setUserCreatedEvent(userCreatedEvent)
        // Matching overtime with the same selected dates, also with -1 ids, for the same type
        // fragment.
        val userCreatedOverTime: Overtime = Overtime(
            id = -1,
            ticket_count = -1,
            code = -1,
            state = "",
            locked = false,
            type = null,
            startAt = reverseFormatApiDate(mTimesheetViewModel.beginSelectedDate.toString()),
            endAt = reverseFormatApiDate(mTimesheetViewModel.endSelectedDate.toString()),
            constraintCount = null,
            hourCount = -1,
            user = -1,
            days = null,
            createdAt = "",
            updatedAt = ""
        )

        mTimesheetViewModel.setUserCreatedOvertime(userCreatedOverTime)

        // The temporary half-days replace the month half-days in the view model before the type
        // fragment opens.
        mTimesheetViewModel.updateRodeMonthsHalfDays(listOfHalfDays)
        // Only the flag is cleared here; the FAB rotation and the prompt are left untouched.
        isEditionModeActive = false
    }

    fun launchTypeFragmentWithTemporaryResources(onlyDisplayHno: Boolean) {
        // The temporary resources must exist before the type fragment is shown, and the active
        // user LiveData must hold a value or the call throws.
        createTemporaryResourcesNeededForTypeFragment()
        (activity as TimesheetActivity).displayTypeFragment(onlyDisplayHno, mTimesheetViewModel.getActiveUser().value!!)
        // Month changing is unlocked again since the range choice is over.
        enableMonthChanging()
    }


    fun alertSelectedDate(currentSelectedDate: LocalDate) {
        // In edition mode a tap sets either the begin or the end date; otherwise it fills the day
        // list under the calendar.
        if (isEditionModeActive) {
            // The prompt text acts as the step marker: choose_end_date means this tap closes the
            // range, any other text means it opens one.
            if (binding.explanation.text == this.getString(R.string.choose_end_date)) {
                // An end before the begin swaps roles: with begin on the 10th and a tap on the
                // 5th, the 5th becomes the begin and the prompt still waits for an end.
                mTimesheetViewModel.endSelectedDate = currentSelectedDate

                /**
                 * In case where endDate is before beginSelectedDate,
                 * the selected date becomes the new begin date.
                 */
                if (mTimesheetViewModel.isEndDateBeforeBeginDate()) {
                    //edge-case where end date is < than begin date
                    mTimesheetViewModel.beginSelectedDate = currentSelectedDate
                } else {
                    /*
                    Here begin & end selected dates are determined,
                    but also some absence actions may be already attached to current half days:
                    we need to alert user of that superposition, since they might miss
                    what kind of absence(s) exist on selected period.
                    We need to check:
                    a)if an absence is already attached to selected half days.
                    b)if selected date contains weekend
                     */
                    val warnWeekend = mTimesheetViewModel.isHalfDaysInWeekendTime()
                    // Warnings about overlap or weekends only show when no overtime codes are
                    // loaded; with codes present the type fragment opens limited to overtime entry
                    // (true); the weekend text wins when both apply, and the user stays on the end
                    // date step.
                    if (mTimesheetViewModel.isHalfDaysInInterval() || warnWeekend) {
                        if (mTimesheetViewModel.currentMonthOvertimeCodes.size == 0) {
                            if (warnWeekend) {
                                binding.explanation.text =
                                    getString(R.string.weekend_warning)
                            } else {
                                binding.explanation.text =
                                    getString(R.string.superposition_warning)
                            }
                        } else {
                            launchTypeFragmentWithTemporaryResources(true)
                        }
                    } else if (mTimesheetViewModel.isHalfdayInPublicHolidayRange()) {
                        if (mTimesheetViewModel.currentMonthOvertimeCodes.size == 0) {
                            binding.explanation.text =
                                getString(R.string.public_holiday_warning)
                        } else {
                            launchTypeFragmentWithTemporaryResources(true)
                        }
                    } else launchTypeFragmentWithTemporaryResources(false)
                }
            } else {
                // First tap of a range stores the begin date and switches the prompt so the next
                // tap is read as the end.
                mTimesheetViewModel.beginSelectedDate = currentSelectedDate
                binding.explanation.text = this.getString(R.string.choose_end_date)
            }
        } else {
            // A default activity is offered only for months marked autofillable.
            val defaultActivity: EventCode? = if (mTimesheetViewModel.getMonth().autofillable) {
                mTimesheetViewModel.getDefaultActivity()
            } else {
                null
            }

            val clickedDate = ArrayList<HalfDay>()
            val clickedDateOvertimeDayContent = ArrayList<DayContent>()
            // Half-days match the tap when their API date, formatted, equals the ISO text of the
            // tapped date.
            for (halfDays in mTimesheetViewModel.currentMonthHalfDays) {
                if (currentSelectedDate.toString() == formatApiDate(halfDays.dateAt)) {
                    clickedDate.add(halfDays)
                }
            }

            if (clickedDate.isNotEmpty()) {
                // A lone half-day gets its partner made up as a worked half-day with id -1; a pm
                // half-day gets the am one inserted at index 0, so the list always reads am then
                // pm.
                if (clickedDate.size == 1) {
                    if (clickedDate[0].moment == "am") {
                        clickedDate.add(
                            HalfDay(
                                -1,
                                -1,
                                "pm",
                                "worked",
                                clickedDate[0].dateAt,
                                true
                            )
                        )
                    } else {
                        clickedDate.add(
                            0, HalfDay(
                                -1,
                                -1,
                                "am",
                                "worked",
                                clickedDate[0].dateAt,
                                true
                            )
                        )
                    }
                }
            } else {
                // A date with no stored half-days gets both halves made up as worked with id -1,
                // dated through reverseFormatApiDate.
                clickedDate.add(
                    HalfDay(
                        -1,
                        -1,
                        "am",
                        "worked",
                        reverseFormatApiDate(
                            currentSelectedDate.toString()
                        ),
                        true
                    )
                )
                clickedDate.add(
                    HalfDay(
                        -1,
                        -1,
                        "pm",
                        "worked",
                        reverseFormatApiDate(
                            currentSelectedDate.toString()
                        ),
                        true
                    )
                )
            }

            // Every half-day becomes a DayContent with no overtime, placed ahead of any overtime
            // entries.
            for (halfDay in clickedDate) {
                clickedDateOvertimeDayContent.add(
                    DayContent(
                        halfDay,
                        null,
                        halfDay.dateAt
                    )
                )
            }

            val currentMonthOvertime = mTimesheetViewModel.currentMonthOvertimes

            // An overtime is listed when the tapped day falls inside its range, both ends
            // included: for an overtime from the 3rd to the 5th, taps on the 3rd, 4th and 5th all
            // list it.
            if (currentMonthOvertime != null && currentMonthOvertime.isNotEmpty()) {
                for (overtime in currentMonthOvertime) {
                    val overtimeStart = stringToDate_yyyy_mm_dd(overtime.startAt)
                    val overtimeEnd = stringToDate_yyyy_mm_dd(overtime.endAt)
                    val selectedDay =
                        stringToDate_yyyy_mm_dd(currentSelectedDate.toString())


                    // overtime must be in the selected day scope
                    if ((overtimeStart.before(selectedDay) && overtimeEnd.after(selectedDay)) || selectedDay == overtimeStart || selectedDay == overtimeEnd) {
                        clickedDateOvertimeDayContent.add(
                            DayContent(
                                null,
                                overtime,
                                currentSelectedDate.toString()
                            )
                        )
                    }
                }
            }

            setClickedDayContentRecyclerView(clickedDateOvertimeDayContent, defaultActivity)
        }
    }

    /**
     * Build a recycler view with associated clicked day
     */
    private fun setClickedDayContentRecyclerView(
        clickedDateOvertimeDayContent: ArrayList<DayContent>,
        defaultCode: EventCode?
    ) {
        // A new layout manager and adapter are made on every tap, fed with the view model's
        // current codes and events.
        binding.dayContentRV.makeVisible()
        binding.dayContentRV.layoutManager = LinearLayoutManager(context)
        val currentMonthEventCodes = mTimesheetViewModel.currentMonthEventCodes
        val currentMonthEvents = mTimesheetViewModel.currentMonthEvents
        val currentMonthOvertimeCodes = mTimesheetViewModel.currentMonthOvertimeCodes
        dayContentAdapter = DayContentAdapter(
            clickedDateOvertimeDayContent,
            currentMonthEventCodes,
            currentMonthEvents,
            currentMonthOvertimeCodes,
            requireContext(),
            defaultCode,
            mTimesheetViewModel.getMonth()
        )
        binding.dayContentRV.adapter = dayContentAdapter
        (binding.dayContentRV.adapter as DayContentAdapter).notifyDataSetChanged()
        dayContentAdapter.notifyDataSetChanged()
        // Half-day rows open the event dialog only when they carry a tempEvent; overtime rows open
        // a dialog for each overtime code whose id equals the overtime's code.
        dayContentAdapter.onItemClick = { dayContent ->
            if (dayContent.halfDay != null) {
                if (dayContent.halfDay!!.tempEvent != null) {
                    editEventDialog(dayContent.halfDay!!.tempEvent!!)
                }
            } else if (dayContent.overtime != null) {
                for (overtimeCode in mTimesheetViewModel.currentMonthOvertimeCodes) {
                    if (overtimeCode.id == dayContent.overtime!!.code) {
                        editOvertimeDialog(overtimeCode, dayContent.overtime!!, dayContent)
                    }
                }
            }
        }
    }

    // Edit full day time off dialog
    @SuppressLint("SetTextI18n")
    private fun editEventDialog(event: Event) {
        // Fresh views for each dialog.
        eventDialogBinding = LayoutEventActionsBinding.inflate(layoutInflater)

        var colorCode = ""
        var code = ""
        var description = ""

        // The last event code whose id matches the event's code supplies the colour, short code
        // and description.
        for (eventCode in mTimesheetViewModel.currentMonthEventCodes) {
            if (event.event_code == eventCode.id) {
                colorCode = getColorByAssociation(eventCode)
                code = eventCode.shortCode
                description = eventCode.description
            }
        }
        eventDialogBinding.eventTypeIcon.background.setColorFilter(
            Color.parseColor(
                colorCode
            ), PorterDuff.Mode.SRC_ATOP
        )
        eventDialogBinding.eventMetaDecorativeBar.setBackgroundColor(Color.parseColor(colorCode))
        eventDialogBinding.eventTypeIcon.text = code
        eventDialogBinding.eventTypeTitle.text = description
        eventDialogBinding.eventMetaDateFromDate.text = formatDateForLiteralPrinting(event.startAt)
        // The true flag marks the start moment, the end moment uses the default.
        eventDialogBinding.eventMetaDateFromMoment.text = getMomentOfDay(event.startMoment, true)
        eventDialogBinding.eventMetaDateToDate.text = formatDateForLiteralPrinting(event.endAt)
        eventDialogBinding.eventMetaDateToMoment.text = getMomentOfDay(event.endMoment)

        if (event.remoteWorking) {
            eventDialogBinding.eventRemoteWorkingIcon.makeVisible()
        } else {
            eventDialogBinding.eventRemoteWorkingIcon.makeGone()
        }

        val context = context

        if (context != null) {
            // Buttons get null listeners and real ones after show(), since getButton only returns
            // them once shown and a listener set directly on the button stops the automatic
            // dismiss.
            val dialog = AlertDialog.Builder(context).setView(eventDialogBinding.root)
                .setNegativeButton(getString(R.string.supprimer), null) //Set to null. We override the onclick
                .setPositiveButton(getString(R.string.modifier), null)
                .setNeutralButton(getString(R.string.annuler), null).show()

            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                .style(R.style.fontForPopup)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .style(R.style.fontForPopup)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .style(R.style.fontForPopup)

            // Delete is coloured red to set it apart from modify and cancel.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(resources.getColor(R.color.red))
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                .setOnClickListener { dialog.dismiss() }

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                (context as TimesheetActivity).displayModifyEventFragment(event)
                dialog.dismiss()
            }

            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {

                // Delete asks for confirmation first; this dialog is passed along so both close
                // together on confirm.
                deleteConfirmationDialog(dialog, event.id)
            }
        }
    }

    // show edit overtime dialog
    @SuppressLint("SetTextI18n")
    private fun editOvertimeDialog(
        overtimeCode: OvertimeCode,
        overtime: Overtime,
        dayContent: DayContent
    ) {
        // Overtimes get only delete and cancel, with no modify button.
        overtimeDialogBinding = LayoutOvertimeActionsBinding.inflate(layoutInflater)

        overtimeDialogBinding.overtimeTypeIcon.text = overtimeCode.code
        overtimeDialogBinding.overtimeTypeTitle.text = overtimeCode.description
        overtimeDialogBinding.overtimeMetaDateFromDate.text = formatOvertimeDataToLiteral(
            overtime.startAt
        )
        overtimeDialogBinding.overtimeMetaDateToDate.text = formatOvertimeDataToLiteral(
            overtime.endAt
        )
        overtimeDialogBinding.overtimeMetaExtra.text = overtimeExtraText(overtime, dayContent)

        val context = context

        if (context != null) {
            val dialog = AlertDialog.Builder(context)
                .setView(overtimeDialogBinding.root)
                .setNegativeButton(getString(R.string.supprimer), null) //Set to null. We override the onclick
                .setNeutralButton(getString(R.string.annuler), null).show()

            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                .style(R.style.fontForPopup)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .style(R.style.fontForPopup)

            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(resources.getColor(R.color.red))
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                .setOnClickListener { dialog.dismiss() }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener {
                    // The true flag sends the confirmation to the overtime delete path instead of
                    // the event one.
                    deleteConfirmationDialog(
                        dialog,
                        overtime.id,
                        true
                    )
                }
        }
    }

    /**
     * Display dialog for any event deletion
     */
    private fun deleteConfirmationDialog(previousDialog: Dialog, eventId: Int, isOvertime: Boolean = false) {
        val context = context
        if (context != null) {
            // Confirm runs the overtime or event delete and closes both this dialog and the one it
            // came from; cancel closes only this one.
            val dialog = AlertDialog.Builder(context).setTitle(
                getString(R.string.Confirmation_de_suppression)
            ).setMessage(getString(R.string.suppression_evenement_message))
                .setPositiveButton(getString(R.string.je_confirme), null) //Set to null. We override the onclick
                .setNegativeButton(getString(R.string.annuler), null).show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .style(R.style.fontForPopup)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .style(R.style.fontForPopup)

            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(resources.getColor(R.color.template_fees_green))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(resources.getColor(R.color.red))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener {
                    if (isOvertime)
                        observeOvertimeDelete(eventId)
                    else
                        observeEventDelete(eventId)
                    dialog.dismiss()
                    previousDialog.dismiss()
                }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener { dialog.dismiss() }
        }
    }

    private fun observeEventDelete(eventId: Int) {
        // The observer is registered before the request so the success emission is not missed; on
        // success the activity shows the calendar again for loadMonth.
        mTimesheetViewModel.getSuccessOfDeleteEvent().observe(viewLifecycleOwner, { it ->
            when (it.status) {
                Status.SUCCESS -> {
                    // in case delete request works
                   (activity as TimesheetActivity)
                        .displayCalendarFrag(
                            true,
                            mTimesheetViewModel.loadMonth
                        )
                }
                else -> {}
            }
        })
        mTimesheetViewModel.httpDeleteEvent(eventId)
    }

    private fun observeOvertimeDelete(overtimeId: Int) {
        // Same pattern as observeEventDelete, for overtimes.
        mTimesheetViewModel.getSuccessOfDeleteOvertime().observe(viewLifecycleOwner, { it ->
            when (it.status) {
                Status.SUCCESS -> {
                    // in case of success delete request
                    (activity as TimesheetActivity).displayCalendarFrag(
                            true,
                            mTimesheetViewModel.loadMonth)
                }
                else -> {}
            }
        })
        mTimesheetViewModel.httpDeleteOvertime(overtimeId)
    }


    /**
     * Override backpress button for calendarFragment only
     */
    override fun onBackPressed() {
        (activity as TimesheetActivity).destroyData()
    }

    /**
     * Check if a bind can be launched
     */
    private fun tryToBind() {
        // The result is nullable, and null counts as not ready, just like false.
        if (mTimesheetViewModel.isCalendarReadyToBind() == true) {
            // The event codes may have come after the overtime codes: colour the half-days with all loaded.
            mTimesheetViewModel.prepareHalfDayCustomData()
            // Puts back the arrow listeners that setMonthScrollListener cleared at the start of
            // the load.
            initMonthButtonListener()
            setDayBinder()
            // stop animation
            (activity as TimesheetActivity).launchEndAnimation()
        }
    }

    /**
     * Baseclass(custom) implement in order to simplify DayBinder generation
     */
    override fun setDayBinder() {
        // The base setup runs before this class replaces the day binder.
        super.setDayBinder()

        // A binder is only built while the fragment has a context; otherwise null is assigned and
        // the calendar has no binder. The active user LiveData must hold a value with data, or it
        // throws.
        val dayBinder = context?.let {
            DayBinder(
                mTimesheetViewModel.getMonth(),
                mTimesheetViewModel.currentMonthHalfDays,
                cView!!,
                mTimesheetViewModel.currentMonthEventCodes,
                mTimesheetViewModel.currentMonthEvents,
                mTimesheetViewModel.currentMonthOvertimeCodes,
                mTimesheetViewModel.currentMonthOvertimes,
                it,
                mTimesheetViewModel.getActiveUser().value!!.data!!
            )
        }
        cView?.dayBinder = dayBinder

        // lastly, any data loaded in VM is reset, waiting for future requests
        mTimesheetViewModel.discardReadyBinder()
        binding.include.loader.makeGone()
    }

    private fun launchAsynchronousRequests(month: CalendarMonth) {
        // The month observer is registered and its request sent first; event codes are fetched at
        // the same time, while overtime codes wait for the month's success.
        observeMonth(month.yearMonth, month.year, false)
        currentMonth = month.yearMonth
        binding.include.loader.makeVisible()
        mTimesheetViewModel.httpGetAllEventCodes()
    }

    /**
     * this second wave is required because some information are required
     * in both other resources
     */
    private fun launchSecondWaveOfAsynchronousRequests() {
        // runBlocking holds the calling thread until the launched block that asks for overtime
        // codes has returned, so the request has gone out before the month observer goes on.
        runBlocking {
            val overtimeCodeProcess = launch {
                mTimesheetViewModel.httpGetAllOvertimeCode()
            }
            overtimeCodeProcess.join()
        }
    }

    /**
     * Init base observers related to MonthsData from TimesheetRepository.
     */
    private fun initObservers() {
        // Event code success copies the list, marks codes loaded and tries to bind; an error
        // raises the alert flag, which isAlertDialogInDisplayObserver turns into a dialog, and
        // resets readiness.
        mTimesheetViewModel.getAllEventCode().observe(viewLifecycleOwner, {
            when (it.status) {
                Status.SUCCESS -> {
                    mTimesheetViewModel.currentMonthEventCodes = ArrayList(it.data!!)
                    mTimesheetViewModel.isAllEventCodeLoaded = true
                    tryToBind()
                }
                Status.ERROR -> {
                    mTimesheetViewModel.displayAlertDialog(it.errorMessage)
                    Log.wtf("observeAllEventCode", "error")
                    println(it.message)
                    mTimesheetViewModel.discardReadyBinder()
                }
                else -> {
                }
            }
        })

        // Overtime code success also prepares the half-day custom data before trying to bind; an
        // error only raises the alert flag.
        mTimesheetViewModel.getAllOvertimeCode().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    mTimesheetViewModel.currentMonthOvertimeCodes = ArrayList(it.data!!)
                    mTimesheetViewModel.isOvertimeCodeOfCurrentMonthLoaded = true
                    mTimesheetViewModel.prepareHalfDayCustomData()
                    tryToBind()
                }
                Status.ERROR -> mTimesheetViewModel.displayAlertDialog(it.errorMessage)
                else -> {}
            }
        }

    }

    private fun observeMonth(month: YearMonth, year: Int, isNext: Boolean) {
        // Read later by the retry button of the load error dialog.
        isMonthObserverInit = true
        mTimesheetViewModel.getCurrentMonth().observe(viewLifecycleOwner, {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { currentMonth ->
                        if (mTimesheetViewModel.mMonthId.value!! != mCurrentMonthId) {
                            mTimesheetViewModel.setMonthId(currentMonth.id)
                            mTimesheetViewModel.setMonth(currentMonth)
                            mTimesheetViewModel.isMonthLoaded = true


                            mTimesheetViewModel.currentMonthOvertimes   = currentMonth.overtimes as ArrayList<Overtime>
                            mTimesheetViewModel.isOvertimeOfCurrentMonthLoaded = true
                            mTimesheetViewModel.getDataOvertime(Resource.success(currentMonth.overtimes))

                            // Events must be stored before changePentecoteDay runs, because it
                            // searches currentMonthEvents for the event to attach.
                            mTimesheetViewModel.currentMonthEvents = currentMonth.events as ArrayList<Event>
                            // assign events from successful request
                            mTimesheetViewModel.updateRodeMonthEvents()

                            mTimesheetViewModel.isAllEventOfCurrentMonthLoaded = true

                            // The half-day list is changed in place before it is stored and pushed
                            // to the repository, so both see the adjusted days.
                            var tmpHalfDay = currentMonth.halfDays as ArrayList<HalfDay>
                            // Set as worked day pentecote as worked day and change the event to Pentecote Event
                            changePentecoteDay(tmpHalfDay, year)
                            mTimesheetViewModel.currentMonthHalfDays = tmpHalfDay
                            // at next step, update mTSVM variable referenced by repository
                            mTimesheetViewModel.updateRodeMonthsHalfDays(tmpHalfDay)
                            mTimesheetViewModel.isHalfDaysOfCurrentMonthLoaded = true

                            // Overtime codes are requested only once the month's overtimes, events
                            // and half-days are stored, since their success handler prepares data
                            // from the half-days.
                            launchSecondWaveOfAsynchronousRequests()

                            // Submitted and not editable locks the FAB in grey with a no-op click;
                            // not submitted and editable turns it white and restores its logic;
                            // any other mix is treated as read-only like the first case; context
                            // must be attached here or it throws.
                            if (currentMonth.submitted && !currentMonth.editable) {
                                binding.fab.background.setTint(
                                    ContextCompat.getColor(
                                        context!!,
                                        R.color.sy_gray
                                    )
                                )
                                binding.sendCraButton.text = "Consulter mon CRA"
                                binding.fab.setOnClickListener { }
                            } else if (!currentMonth.submitted && currentMonth.editable) {
                                binding.fab.background.setTint(
                                    ContextCompat.getColor(
                                        context!!,
                                        R.color.white
                                    )
                                )
                                binding.sendCraButton.text =
                                    resources.getString(R.string.send_cra)
                                initFabClickLogic()
                            } else {
                                binding.fab.background.setTint(
                                    ContextCompat.getColor(
                                        context!!,
                                        R.color.sy_gray
                                    )
                                )
                                binding.sendCraButton.text = "Consulter mon CRA"
                                binding.fab.setOnClickListener { }
                            }

                            // Registers a new observer on each month load to show or hide the file
                            // button.
                            isCraClientAvailable()
                        }
                    }
                }
                Status.ERROR -> {
                    mTimesheetViewModel.displayAlertDialog(it.errorMessage)
                    Log.wtf("observeMonth", "error")
                    println(it.message)
                    mTimesheetViewModel.discardReadyBinder()
                }
                else -> {
                }
            }
        })
        mTimesheetViewModel.httpGetMonth(month, year)
    }

    /**
     * Half-days on the date returned by getPentecoteDateFromYear become worked and point to the
     * event starting that day; the last matching event wins, and with none the event id stays 0.
     */
    private fun changePentecoteDay(tmpHalfDay: ArrayList<HalfDay>, year: Int) {
        val pentecoteDate = DateUtilitiesService.getPentecoteDateFromYear(year)
        var pentecoteEvent = 0

        for (event in mTimesheetViewModel.currentMonthEvents) {
            if (formatApiDate(event.startAt) == pentecoteDate) {
                pentecoteEvent = event.id
            }
        }

        for (halfDay in tmpHalfDay) {
            if (formatApiDate(halfDay.dateAt) == pentecoteDate) {
                halfDay.workingState = "worked"
                halfDay.event = pentecoteEvent
            }
        }

    }

    private fun isCraClientAvailable() {
        mTimesheetViewModel.isClientCraAvailable().observe(viewLifecycleOwner, {
            // Only a true value shows the button; false or null hides it.
            if (it == true) {
                binding.sendFileButton.makeVisible()
                binding.sendFileButton.setOnClickListener {
                    // Reads the month data at click time, so the files of the month loaded last
                    // are passed; it throws if that data is missing.
                    val month = mTimesheetViewModel.getCurrentMonth().value!!.data
                    (activity as TimesheetActivity).displayClientCraFragment(
                        month!!.files
                    )
                }
            } else {
                binding.sendFileButton.makeGone()
            }
        })
    }

    private fun checkRTTRemind() {
        val current = LocalDate.now()
        val month = current.monthValue

        val rttRemaining = currentUser.remainderRtt
        // Shown only in months 1 to 3 with a positive remainderRtt; the preference check comes
        // last, so the stored date is only touched when the other conditions hold.
        if (month <= 3 && rttRemaining != null && rttRemaining > 0 && isFirstAlarmShownToday())
            displayRTTReminderDialog()
    }

    private fun isFirstAlarmShownToday(): Boolean {
        val current = LocalDate.now()
        val now = Calendar.getInstance().time
        // Without an activity no preferences can be read and the reminder is skipped.
        val sharedPref = activity?.getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE) ?: return false
        val lastRemindedString = sharedPref.getString("last date", null)
        // A missing key means no reminder was ever shown, so today is stored and true returned.
        return if (lastRemindedString == null) {
            with(sharedPref.edit()) {
                putString("last date", apiDateToString(current))
                apply()
                apply()
            }
            true
        } else {
            val lastReminded = stringToDate_yyyy_mm_dd(lastRemindedString)
            // Only month and day of month are compared, through java.util.Date getters on the
            // stored date and the current time.
            if (lastReminded.month != now.month || lastReminded.date != now.date) {
                // the alarm was not shown today
                with(sharedPref.edit()) {
                    putString("last date", apiDateToString(current))
                    apply()
                    apply()
                }
                true
            } else {
                // the alarm was already shown today
                with(sharedPref.edit()) {
                    // Today's date is written back on every branch, so the key always holds the
                    // last check.
                    putString("last date", apiDateToString(current))
                    apply()
                    apply()
                }

                false
            }
        }
    }

    private fun displayRTTReminderDialog() {
        rttReminderDialogBinding = RttReminderDialogBinding.inflate(layoutInflater)
        // The remaining count is put into the string resource's placeholder.
        rttReminderDialogBinding.rttReminderContent.text = this.getString(R.string.rtt_reminder_content_text_place_holder, currentUser.remainderRtt.toString())
        val dialog: AlertDialog = AlertDialog.Builder(requireContext())
            .setView(rttReminderDialogBinding.root)
            .create()
        // The OK button cancels the dialog, which has no buttons of its own.
        rttReminderDialogBinding.rttReminderOkButton.setOnClickListener {
            dialog.cancel()
        }
        dialog.show()
    }

    private fun checkCPRemind() {
        val current = LocalDate.now()
        val month = current.monthValue

        val cpRemaining = currentUser.beforeJune
        // Shown only in months 4 to 6 with a positive beforeJune count; like the RTT check, the
        // preference is consulted last.
        if (month in 4..6 && cpRemaining > 0 && isFirstAlarmCPShownToday())
            displayCPReminderDialog()
    }

    private fun isFirstAlarmCPShownToday(): Boolean {
        val current = LocalDate.now()
        val now = Calendar.getInstance().time
        val sharedPref = activity?.getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE) ?: return false
        // A separate key from the RTT reminder, so each reminder keeps its own once-per-day
        // record.
        val lastRemindedString = sharedPref.getString("last alarm cp date", null)
        return if (lastRemindedString == null) {
            with(sharedPref.edit()) {
                putString("last alarm cp date", apiDateToString(current))
                apply()
                apply()
            }
            true
        } else {
            val lastReminded = stringToDate_yyyy_mm_dd(lastRemindedString)
            // Same month and day comparison as isFirstAlarmShownToday, on the CP key.
            if (lastReminded.month != now.month || lastReminded.date != now.date) {
                // the alarm was not shown today
                with(sharedPref.edit()) {
                    putString("last alarm cp date", apiDateToString(current))
                    apply()
                    apply()
                }
                true
            } else {
                // the alarm was already shown today
                with(sharedPref.edit()) {
                    putString("last alarm cp date", apiDateToString(current))
                    apply()
                    apply()
                }
                false
            }
        }
    }

    private fun displayCPReminderDialog() {
        cpReminderDialogBinding = CpReminderDialogBinding.inflate(layoutInflater)
        // The beforeJune count is put into the CP reminder text.
        cpReminderDialogBinding.cpReminderContent.text = this.getString(R.string.cp_reminder_content_text_place_holder, currentUser.beforeJune.toString())
        val dialog: AlertDialog = AlertDialog.Builder(requireContext())
            .setView(cpReminderDialogBinding.root)
            .create()
        cpReminderDialogBinding.cpReminderOkButton.setOnClickListener {
            dialog.cancel()
        }
        dialog.show()
    }
}
