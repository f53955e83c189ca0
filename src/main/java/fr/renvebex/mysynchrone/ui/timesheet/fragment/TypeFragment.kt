/*
 * Shows the first step of a timesheet entry flow, where the user picks a kind of event: working
 * days (activities), absences or overtime. Its two options are stored in the fragment arguments,
 * and the work is done by a TypeViewModel obtained from the host activity. The category buttons
 * hand views to the view model, which shows the short lists. Picking an entry calls selectEvent
 * with an index and a type, then asks TimesheetActivity to show the date step. "More to see" swaps
 * the short list for a RecyclerView holding the full list.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.paris.extensions.style
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.FragmentChooseWhatBinding
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import fr.renvebex.mysynchrone.ui.timesheet.adapter.TypeAdapter
import fr.renvebex.mysynchrone.utils.listener.OnItemClickListener
import fr.renvebex.mysynchrone.utils.listener.RecyclerItemClickListener
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.timesheet.TypeViewModel

class TypeFragment() : EventHolderFragmentAbstract(), OnBackPressed {

    /** The choices go in through arguments, so the fragment that the system recreates reads them again. */
    constructor(onlyDisplayHno: Boolean = false, user: User) : this() {
        arguments = Bundle().apply {
            putBoolean("onlyDisplayHno", onlyDisplayHno)
            putParcelable("user", user)
        }
    }

    /**
     * Read from the arguments on every access; requireArguments throws if the fragment was made
     * with the no-argument constructor and no arguments were set.
     */
    val onlyDisplayHno: Boolean get() = requireArguments().getBoolean("onlyDisplayHno")
    /**
     * The non-null assertion throws on first access if the "user" argument is missing; setupHeader
     * reaches this during onViewCreated.
     */
    val user: User get() = requireArguments().getParcelable("user")!!

    private lateinit var typeViewModel: TypeViewModel
    private lateinit var binding: FragmentChooseWhatBinding
    private lateinit var typeViewManager: RecyclerView.LayoutManager
    private lateinit var typeAdapter: TypeAdapter
    /**
     * Captured in onCreateView so that the adapters and the touch listener created later in click
     * handlers have a context.
     */
    private lateinit var localContext: Context

    private val eventCodeUpdaterObserver = Observer<List<EventCode>> {
        typeAdapter = TypeAdapter(ArrayList(it), localContext)
        binding.typeRecyclerView.adapter = typeAdapter
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The fragment is attached when onCreateView runs, so the assertion holds in the normal
        // lifecycle.
        localContext = context!!
        binding = FragmentChooseWhatBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using the activity as the ViewModelProvider owner scopes the TypeViewModel to the
        // activity, so it outlives this fragment's view.
        typeViewModel = activity?.let {
            ViewModelProvider(it).get(TypeViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        typeViewModel.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupHeader()
        this.initButton()
    }

    /**
     * Setup the CRA header and make the first step active
     */
    private fun setupHeader() {
        // Of the three header labels, only the first ("what") is styled active, marking this as
        // step one.
        binding.chooseWhatHeader.textViewHnoWhat.style(R.style.CraHeader_Active_Drawable)
        binding.chooseWhatHeader.textViewHnoWhen.style(R.style.CraHeader_Inactive)
        binding.chooseWhatHeader.textViewHnoRecap.style(R.style.CraHeader_Inactive)

        // Hides working days and absence, so only the overtime button is left, and that button
        // only appears once overtime codes load.
        if (onlyDisplayHno) {
            binding.workingsDays.makeGone()
            binding.absence.makeGone()
        }

        // Contractors never see the absence button, whatever onlyDisplayHno holds.
        if (user.type == "contractor") {
            binding.absence.makeGone()
        }
    }

    override fun onStart() {
        super.onStart()
        val owner = requireActivity()
        typeViewModel = owner.let {
            ViewModelProvider(it).get(TypeViewModel::class.java)
        }
        typeViewModel.init()
        // viewLifecycleOwner is available here because onStart runs after onViewCreated, so the
        // view exists.
        typeViewModel.getSubmitableEventTypeListsForSelectedArea(viewLifecycleOwner)
    }

    /**
     * Initialize buttons
     */
    private fun initButton() {
        initClassClick()
        handleOvertimeButtonVisibility()
    }

    /**
     * Handle visibility of overtime (hno) button
     */
    private fun handleOvertimeButtonVisibility() {

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed;
        // statuses other than SUCCESS are ignored.
        typeViewModel.observeOvertimeCodes().observe(viewLifecycleOwner) { overtimCodesResource ->
            when (overtimCodesResource.status) {
                Status.SUCCESS -> {
                    val overtimeCodes = overtimCodesResource.data

                    // The event codes are only observed once the overtime codes have arrived
                    // successfully.
                    typeViewModel.observeEventCodes().observe(viewLifecycleOwner) { eventListResource ->
                        when (eventListResource.status) {
                            Status.SUCCESS -> {
                                val allEvents = eventListResource.data!!
                                val eventCodesFromOvertime = ArrayList<EventCode>()

                                for (event in allEvents) {
                                    for (overtime in overtimeCodes!!) {
                                        // The match ignores case, so an event code "hs1" matches
                                        // an affectation "HS1". The break adds each event at most
                                        // once, even if several overtime codes match it.
                                        if (event.code.equals(overtime.affectation, ignoreCase = true)) {
                                            eventCodesFromOvertime.add(event)
                                            break
                                        }
                                    }
                                }

                                // The button is only ever switched to visible here. With an empty
                                // overtime list it keeps the visibility set in the layout.
                                if (overtimeCodes!!.isNotEmpty()) {
                                    binding.hno.visibility = View.VISIBLE
                                }

                            }
                            else -> {

                            }
                        }
                    }
                }
                else -> {}

            }
        }

    }


    /**
     * Initialize click
     */
    private fun initClassClick() {

        binding.workingsDays.setOnClickListener {
            // The view model toggles the two short lists first, then fills the first and second
            // activity rows and the "more" link.
            typeViewModel.onWorkingDaysClick(
                    binding.activityShortList,
                    binding.absenceShortList)
            typeViewModel.setActivitySubView(
                    binding.firstActivityTv,
                    binding.firstActivityCodeTv,
                    binding.secondActivityTv,
                    binding.secondActivityCodeTv,
                    binding.secondActivity,
                    binding.activityMoreToSee)

        }

        binding.firstActivity.setOnClickListener {
            // Index 0 with type "activity" names the first entry of the activity short list; the
            // absence handlers use the same scheme with "absence".
            typeViewModel.selectEvent(0, "activity")
            (activity as TimesheetActivity).displayFixDateFragment()
        }

        binding.secondActivity.setOnClickListener {
            typeViewModel.selectEvent(1, "activity")
            (activity as TimesheetActivity).displayFixDateFragment()
        }

        binding.firstAbsence.setOnClickListener {
            typeViewModel.selectEvent(0, "absence")
            (activity as TimesheetActivity).displayFixDateFragment()
        }

        binding.secondAbsence.setOnClickListener {
            typeViewModel.selectEvent(1, "absence")
            (activity as TimesheetActivity).displayFixDateFragment()
        }

        binding.absence.setOnClickListener {
            // Mirrors the working-days handler with the lists swapped: absences are toggled
            // against activities, then the absence rows are filled.
            typeViewModel.onAbsenceClick(
                    binding.absenceShortList,
                    binding.activityShortList)
            typeViewModel.setAbsenceSubView(
                    binding.firstAbsenceTv,
                    binding.firstAbsenceCodeTv,
                    binding.secondAbsenceTv,
                    binding.secondAbsenceCodeTv,
                    binding.secondAbsence,
                    binding.absenceMoreToSee)
        }

        // Overtime skips the short-list step and opens the overtime fragment directly in SELECT
        // mode.
        binding.hno.setOnClickListener {
            (activity as TimesheetActivity).displayOvertimeWhatFragment(OvertimeStatus.SELECT)
        }

        binding.activityMoreToSee.setOnClickListener {
            // The full list is put into the RecyclerView before switchTypeDisplay swaps it in for
            // the first display.
            setRecyclerView(typeViewModel.eventTypePresenceCodeList)
            typeViewModel.switchTypeDisplay(binding.typeFirstDisplay, binding.typeRecyclerView)
        }

        binding.absenceMoreToSee.setOnClickListener {
            setRecyclerView(typeViewModel.eventTypeAbsenceCodeList)
            typeViewModel.switchTypeDisplay(binding.typeFirstDisplay, binding.typeRecyclerView)
        }

    }

    /**
     * Initialize RecyclerView with necessary informations for each item
     */
    private fun setRecyclerView(eventCodeList: ArrayList<EventCode>) {
        // Each call builds a new layout manager and a new adapter for the list passed in.
        typeViewManager = LinearLayoutManager(context)
        binding.typeRecyclerView.layoutManager = typeViewManager
        binding.typeRecyclerView.addOnItemTouchListener(
                RecyclerItemClickListener(localContext, object : OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // A tap means the list holds at least one item, so index 0 exists. The
                        // first item's type stands for the whole list, and the position is passed
                        // on as the index.
                        typeViewModel.selectEvent(position, eventCodeList[0].type)
                        (activity as TimesheetActivity).displayFixDateFragment()
                    }
                })
        )
        typeAdapter = TypeAdapter(eventCodeList, localContext)
        binding.typeRecyclerView.adapter = typeAdapter
    }

    /**
     * Going back hands off to the activity's destroyData.
     */
    override fun onBackPressed() {
        (activity as TimesheetActivity).destroyData()
    }
}
