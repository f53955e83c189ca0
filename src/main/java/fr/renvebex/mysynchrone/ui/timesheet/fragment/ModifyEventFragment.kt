/*
 * Edits one timesheet event (its activity code, start and end dates, morning or afternoon halves
 * and remote-working flag) and submits it. The event comes in through the fragment arguments and
 * is handed to the activity-scoped ModifyEventViewModel in onCreate. onViewCreated then wires the
 * listeners, fills the labels, builds the date pickers and requests the neighbouring events, whose
 * dates bound both pickers. Each edit changes localEvent in place, assigns it back to the view
 * model and reads the recomputed labels and day total from it. initButtons must run before
 * initViewDisplay, because the pickers are built with the listeners it creates.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.FragmentModifyEventBinding
import fr.renvebex.mysynchrone.model.timesheet.BoundariesEvent
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import fr.renvebex.mysynchrone.ui.timesheet.adapter.TypeAdapter
import fr.renvebex.mysynchrone.utils.formatApiDate
import fr.renvebex.mysynchrone.utils.getColorByAssociation
import fr.renvebex.mysynchrone.utils.listener.OnItemClickListener
import fr.renvebex.mysynchrone.utils.listener.RecyclerItemClickListener
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.reverseFormatApiDate
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.timesheet.ModifyEventViewModel
import org.threeten.bp.LocalDate
import java.util.ArrayList

/**
 * The no-argument constructor is the one the system uses when it recreates the fragment; the event
 * then comes back from the saved arguments.
 */
class ModifyEventFragment() : Fragment() {

    /** The event goes in through arguments, so the fragment that the system recreates edits it again. */
    constructor(localEvent: Event) : this() {
        arguments = Bundle().apply { putParcelable("event", localEvent) }
    }

    /**
     * The event being edited. Listeners change its fields in place, then assign it to the view
     * model again so the view model's computations see the change.
     */
    private lateinit var localEvent: Event

    private lateinit var binding: FragmentModifyEventBinding
    /**
     * These hold the start and end moment labels as set by initLocalDatas.
     */
    private var startString = MutableLiveData<String>()
    private var endString = MutableLiveData<String>()
    private lateinit var startDatePickerDialog: DatePickerDialog
    private lateinit var endDatePickerDialog: DatePickerDialog
    // Set in onCreate from the event, which the arguments hold only after construction.
    private var isStartMorning: Boolean = true
    /**
     * True unless endMoment is "am", so a null or "pm" end counts as ending in the evening.
     */
    private var isEndEvening: Boolean = true
    private lateinit var startDateSetListener: DatePickerDialog.OnDateSetListener
    private lateinit var endDateSetListener: DatePickerDialog.OnDateSetListener
    private lateinit var modifyEventViewModel: ModifyEventViewModel
    private lateinit var localEventCode: EventCode


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentModifyEventBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the view model is shared with the activity and its other
        // fragments; with no activity attached this throws instead.
        modifyEventViewModel = activity?.let { ViewModelProvider(it).get(ModifyEventViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
        // The !! throws if the arguments have no "event", for example when the fragment is built
        // without going through the event constructor.
        localEvent = requireArguments().getParcelable("event")!!
        modifyEventViewModel.event = localEvent
        // init runs after the event is assigned, so it works on this event. The two flags below
        // follow the same rule: anything other than "pm" starts in the morning.
        modifyEventViewModel.init()
        isStartMorning = localEvent.startMoment != "pm"
        isEndEvening = localEvent.endMoment != "am"
    }


    override fun onStart() {
        super.onStart()
        // The same activity-scoped view model is fetched again and init runs again on every start,
        // including after returning from the background.
        modifyEventViewModel = ViewModelProvider(requireActivity()).get(ModifyEventViewModel::class.java)
        modifyEventViewModel.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read after onCreate has given the event to the view model; the display and the listeners
        // use this code.
        localEventCode = modifyEventViewModel.eventCode
        initButtons()
        initViewDisplay()
        initLocalDatas()
        observeBoundariesEvents()
    }

    /**
     * Set the start and end events of the view (by default according to half days) and set the LiveData with these started events.
     */
    private fun initLocalDatas() {
        startString.value = modifyEventViewModel.setStartMoment()
        endString.value = modifyEventViewModel.setEndMoment()
        // The view lifecycle owner is passed, so this call is tied to the view and not to the
        // fragment.
        modifyEventViewModel.getSubmitableEventTypeListsForSelectedArea(viewLifecycleOwner)
    }

    /**
     * It displays the text (dates, event name etc) according to the edited event.
     */
    private fun initViewDisplay() {
        binding.modifyEventIcon.text = localEventCode.shortCode
        // SRC_ATOP tints the icon background with the colour for this code, and the same colour is
        // used for the name text below.
        binding.modifyEventIcon.background.setColorFilter(
            Color.parseColor(getColorByAssociation(localEventCode)),
            PorterDuff.Mode.SRC_ATOP
        )
        binding.modifyEventActivityName.text = localEventCode.description
        binding.modifyEventActivityName.setTextColor(Color.parseColor(getColorByAssociation(localEventCode)))

        // The view model formats each label from its current event, so these calls rely on the
        // assignment made in onCreate.
        binding.modifyEventDateFrom.text = modifyEventViewModel.setStartDate().capitalize()
        binding.modifyEventDateTimeFrom.text = modifyEventViewModel.setStartMoment()
        binding.modifyEventDateTo.text = modifyEventViewModel.setEndDate().capitalize()
        binding.modifyEventDateTimeTo.text = modifyEventViewModel.setEndMoment()
        binding.daysCount.text = modifyEventViewModel.setDaysTotal()

        // The starting date given here is replaced by updateDate before each show. Building the
        // dialogs reads the listener fields, which throw if initButtons has not run first.
        startDatePickerDialog = DatePickerDialog(requireContext(), startDateSetListener, 1970, 1, 1)
        endDatePickerDialog = DatePickerDialog(requireContext(), endDateSetListener, 1970, 1, 1)

        // The remote-working switch appears only for codes of type "activity"; for any other type
        // it is hidden and its state is ignored.
        if (localEventCode.type == "activity") {
            binding.modifyRemoteWorkingLabel.makeVisible()
            binding.modifyRemoteWorkingSwitch.makeVisible()
            binding.modifyRemoteWorkingSwitch.isChecked = localEvent.remoteWorking
        } else {
            binding.modifyRemoteWorkingLabel.makeGone()
            binding.modifyRemoteWorkingSwitch.makeGone()
        }
    }

    private fun initButtons() {
        // DatePicker months run from zero while LocalDate.of expects 1 to 12, hence month + 1.
        // Picking March gives month 2, which becomes 3.
        startDateSetListener =
            DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                val date = LocalDate.of(year, month + 1, dayOfMonth).toString()
                // LocalDate.toString gives the ISO yyyy-MM-dd form, which is converted here before
                // it is stored on the event.
                localEvent.startAt = reverseFormatApiDate(date)
                modifyEventViewModel.event = localEvent
                binding.modifyEventDateFrom.text = modifyEventViewModel.setStartDate().capitalize()
                binding.modifyEventDateTimeFrom.text =
                    modifyEventViewModel.setStartMomentDependingOfPreviousEvent()
                // The half days and the day count are recomputed before setDaysTotal, so the total
                // label shows the new start date.
                modifyEventViewModel.createTempEventHalfDays()
                modifyEventViewModel.setNumberOfDays()
                binding.daysCount.text = modifyEventViewModel.setDaysTotal()
            }

                // This mirrors the start listener for endAt: the end label gets the moment
                // suggested from the surrounding events, and the day total is rebuilt.
                endDateSetListener = DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                    val date = LocalDate.of(year, month + 1, dayOfMonth).toString()
                    localEvent.endAt = reverseFormatApiDate(date)
                    modifyEventViewModel.event = localEvent
                    binding.modifyEventDateTo.text = modifyEventViewModel.setEndDate().capitalize()
                    binding.modifyEventDateTimeTo.text = modifyEventViewModel.setEndMomentDependingOfPreviousEvent()

                    modifyEventViewModel.createTempEventHalfDays()
                    modifyEventViewModel.setNumberOfDays()

                    binding.daysCount.text = modifyEventViewModel.setDaysTotal()
                }

                    // A tap on the activity name swaps the form for the list of codes of the same
                    // type; picking an item swaps them back in setRecyclerView.
                    binding.modifyEventActivityName.setOnClickListener {
                        setRecyclerView(modifyEventViewModel.getEventCodeListDependingOfType())
                        binding.modifyView.visibility =
                            View.GONE
                        binding.containerList.visibility =
                            View.VISIBLE
                    }

                        binding.modifyEventDateTimeTo.setOnClickListener {
                            // The end moment is locked when the next event starts on the same day.
                            val next = modifyEventViewModel.currentBoundariesEvents.next
                            // With no next event, nothing blocks the end moment, so it is toggled
                            // directly.
                            if (next != null) {
                                // Dates are compared by their formatted day, not by their full
                                // value.
                                if (formatApiDate(localEvent.endAt) != formatApiDate(next.startAt)) {
                                    binding.modifyEventDateTimeTo.setTextColor(resources.getColor(R.color.white))
                                    switchEndMoment()
                                } else {
                                    binding.modifyEventDateTimeTo.setTextColor(resources.getColor(R.color.gray))
                                }
                            } else {
                                switchEndMoment()
                            }
                            // The total is refreshed after every tap, even when the moment was
                            // locked and nothing changed.
                            binding.daysCount.text = modifyEventViewModel.setDaysTotal()
                        }

                            binding.modifyEventDateTimeFrom.setOnClickListener {
                                // Like the end label, the start moment is locked, and shown in
                                // gray, when the start falls on the same formatted day as the
                                // previous event's end; with no previous event it always toggles.
                                val previous = modifyEventViewModel.currentBoundariesEvents.previous
                                if (previous != null) {
                                    if (formatApiDate(localEvent.startAt) != formatApiDate(previous.endAt)) {
                                        binding.modifyEventDateTimeFrom.setTextColor(resources.getColor(R.color.white))
                                        switchStartMoment()
                                    } else {
                                        binding.modifyEventDateTimeFrom.setTextColor(resources.getColor(R.color.gray))
                                    }
                                } else {
                                    switchStartMoment()
                                }
                                binding.daysCount.text = modifyEventViewModel.setDaysTotal()
                            }

                                binding.modifyEventDateFrom.setOnClickListener {
                                    // The picker is positioned on the stored year, with month 0
                                    // and the day-of-year value given as the day.
                                    startDatePickerDialog.datePicker.updateDate(
                                        modifyEventViewModel.getDateFromString(localEvent.startAt).year,
                                        0, modifyEventViewModel.getDateFromString(localEvent.startAt).dayOfYear
                                    )
                                    startDatePickerDialog.show()
                                }

                                    binding.modifyEventDateTo.setOnClickListener {
                                        // The end date picker is positioned the same way, from
                                        // endAt.
                                        endDatePickerDialog.datePicker.updateDate(
                                            modifyEventViewModel.getDateFromString(localEvent.endAt).year,
                                            0, modifyEventViewModel.getDateFromString(localEvent.endAt).dayOfYear
                                        )
                                        endDatePickerDialog.show()
                                    }

                                        binding.modifyEventButtonSubmit.setOnClickListener {
                                            // The observer is attached first and the patch request
                                            // sent afterwards, so the LOADING, SUCCESS and ERROR
                                            // results reach it.
                                            observeEventPatchSuccess()
                                        }

                                            binding.modifyEventButtonCancel.setOnClickListener {
                                                (activity as TimesheetActivity).displayCalendarFrag(true)
                                            }

                                                // Only the view model's flag is changed here, not
                                                // localEvent.remoteWorking.
                                                binding.modifyRemoteWorkingSwitch.setOnCheckedChangeListener { _, isChecked ->
                                                    if (isChecked) {
                                                        modifyEventViewModel.setRemoteWorkingToTrue()
                                                    } else {
                                                        modifyEventViewModel.setRemoteWorkingToFalse()
                                                    }
                                                }
    }

    /**
     * Allows you to switch from morning to afternoon if the start time are an halfday.
     */
    private fun switchStartMoment() {
        // The start can move to the afternoon only when the end label is not "Midi" on the same
        // date. Moving back to the morning is always allowed.
        if (isStartMorning) {
            // startAt and endAt are compared as stored strings, so only identical values count as
            // the same day.
            if (!(binding.modifyEventDateTimeTo.text == "Midi" && localEvent.startAt == localEvent.endAt)) {
                isStartMorning = false
                localEvent.startMoment = "pm"
                binding.modifyEventDateTimeFrom.text = modifyEventViewModel.setStartMoment()
            }
        } else {
            isStartMorning = true
            localEvent.startMoment = "am"
            binding.modifyEventDateTimeFrom.text = modifyEventViewModel.setStartMoment()
        }
        // Unlike switchEndMoment, days_count is not changed here; setNumberOfDays runs after the
        // event is assigned back.
        modifyEventViewModel.event = localEvent
        modifyEventViewModel.setNumberOfDays()
    }

    /**
     * Allows you to switch from morning to afternoon if the end time are an halfday.
     */
    private fun switchEndMoment() {
        if (isEndEvening) {
            if (!(binding.modifyEventDateTimeFrom.text == "Midi" && localEvent.startAt == localEvent.endAt)) {    //skipped when the event is a single half day
                isEndEvening = false
                localEvent.endMoment = "am"
                // A full evening end counts half a day more. For example, 3.0 days ending "pm"
                // becomes 2.5 when switched to "am", and switching back gives 3.0 again. The !!
                // throws if days_count is null.
                localEvent.days_count = (localEvent.days_count!! - 0.5).toFloat()
                binding.modifyEventDateTimeTo.text = modifyEventViewModel.setEndMoment()
            }
        } else {
            isEndEvening = true
            localEvent.endMoment = "pm"
            localEvent.days_count = (localEvent.days_count!! + 0.5).toFloat()
            binding.modifyEventDateTimeTo.text = modifyEventViewModel.setEndMoment()
        }
        modifyEventViewModel.event = localEvent
        // setNumberOfDays runs after the assignment, so it works on the toggled moment and the
        // changed count.
        modifyEventViewModel.setNumberOfDays()
    }

    /**
     * Initialize the recyclerView and onItemClickListener of the activity choice.
     */
        private fun setRecyclerView(eventCodeList: ArrayList<EventCode>) {
            binding.changeTypeRecyclerView.layoutManager = LinearLayoutManager(context)
            val listener = object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The type comes from the first entry of the list, so an empty list would
                    // throw here. The event and its code are then read back so the local copies
                    // match what selectEvent leaves in the view model.
                    modifyEventViewModel.selectEvent(position, eventCodeList[0].type)
                    localEvent = modifyEventViewModel.event
                    localEventCode = modifyEventViewModel.eventCode
                    // Only the code's text changes on screen; the colours set by initViewDisplay
                    // stay as they were.
                    updateDisplayedEventData()
                    binding.modifyView.visibility = View.VISIBLE
                    binding.containerList.visibility = View.GONE
                }
            }
            // Clicks are detected by a touch listener on the RecyclerView, and the positions match
            // indexes in eventCodeList.
            binding.changeTypeRecyclerView.addOnItemTouchListener(RecyclerItemClickListener(requireContext(), listener))
            val adapter = TypeAdapter(eventCodeList, requireContext())
            binding.changeTypeRecyclerView.adapter = adapter
        }

        /**
         * The icon short code and the activity name are refreshed from localEventCode after a new
         * code is picked.
         */
        fun updateDisplayedEventData() {
            binding.modifyEventIcon.text = localEventCode.shortCode
            binding.modifyEventActivityName.text = localEventCode.description
        }

        /**
         * This method update the LiveData passed as an argument with the boundaries events of the edited event and
         * display the minimum and maximum limits of the new events to be edited.
         */
        private fun observeBoundariesEvents() {
            // The observer is registered before httpGetBoundariesEvents sends the request, so the
            // result is received. Any status other than SUCCESS is ignored and leaves the pickers
            // unbounded.
            modifyEventViewModel.boundariesEvents.observe(
                viewLifecycleOwner,
                { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            // setBoundariesDates must run first, because minDate and maxDate are
                            // read from the view model just after it.
                            modifyEventViewModel.setBoundariesDates(resource.data as BoundariesEvent)
                            if ((resource.data as BoundariesEvent).previous != null) {
                                // A lower limit is set only when a previous event exists, and an
                                // upper limit only when a next one exists. Both pickers share each
                                // limit, so neither date can pass a neighbour.
                                startDatePickerDialog.datePicker.minDate =
                                    modifyEventViewModel.getDateConvertInLong(modifyEventViewModel.minDate)
                                endDatePickerDialog.datePicker.minDate =
                                    modifyEventViewModel.getDateConvertInLong(modifyEventViewModel.minDate)
                            }
                            if ((resource.data as BoundariesEvent).next != null) {
                                startDatePickerDialog.datePicker.maxDate =
                                    modifyEventViewModel.getDateConvertInLong(modifyEventViewModel.maxDate)
                                endDatePickerDialog.datePicker.maxDate =
                                    modifyEventViewModel.getDateConvertInLong(modifyEventViewModel.maxDate)
                            }
                        }
                        else -> {
                        }
                    }
                })
            modifyEventViewModel.httpGetBoundariesEvents()
        }

        /**
         * This method update the LiveData passed as an argument with the event edited and
         * returns at calendarFragment once the edited event is saved.
         */
        private fun observeEventPatchSuccess() {
            modifyEventViewModel.modifiedEvent.observe(
                viewLifecycleOwner,
                { resource ->
                    when (resource.status) {
                        // The progress bar stays visible until an ERROR hides it; on SUCCESS the
                        // fragment leaves for the calendar.
                        Status.LOADING -> {
                            binding.progressBar.visibility =
                                View.VISIBLE
                        }
                        Status.SUCCESS -> {
                            (activity as TimesheetActivity).displayCalendarFrag(true)
                        }
                        Status.ERROR -> {
                            // Hiding the progress bar after the error toast leaves the form ready
                            // to submit again.
                            Toast.makeText(requireContext(), "Une erreur est survenue.", Toast.LENGTH_SHORT).show()
                            binding.progressBar.visibility = View.GONE
                        }
                        else -> {
                        }
                    }
                })
            modifyEventViewModel.httpPatchModifiedEvent()
        }
    }
