/*
 * Shows the choices that start an overtime entry, as a list in a RecyclerView: either the missions
 * that have overtime codes, or the overtime codes of one chosen mission. The mode comes from the
 * OvertimeStatus stored in the arguments: SELECT lists missions, and INTERVENTION or AVAILABILITY
 * list codes. Fragments share state through an activity-scoped OvertimeWhatViewModel. A mission
 * click stores the chosen event code and opens a type dialog, and a dialog button asks
 * TimesheetActivity for a new instance of this fragment in INTERVENTION or AVAILABILITY mode,
 * which reads that chosen code back. onCreate must obtain the view model and onCreateView must set
 * the binding before onViewCreated uses either.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.paris.extensions.style
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.DialogOvertimeTypeAvailabilityBinding
import fr.renvebex.mysynchrone.databinding.DialogOvertimeTypeBinding
import fr.renvebex.mysynchrone.databinding.DialogOvertimeTypeInterventionBinding
import fr.renvebex.mysynchrone.databinding.FragmentOvertimeWhatBinding
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import fr.renvebex.mysynchrone.ui.timesheet.adapter.OvertimeCodeAdapter
import fr.renvebex.mysynchrone.ui.timesheet.adapter.OvertimeMissionAdapter
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.timesheet.OvertimeWhatViewModel
import java.util.Locale

/** This Fragment displays choices to start a overTime
 * overtimeStatus It's status of overTime that the user want to create
 * @property binding ViewBinding
 * @property overtimeWhatViewModel OvertimeWhatViewModel
 * @property overtimeBinding DialogOvertimeTypeBinding
 * @property overtimeBindingIntervention DialogOvertimeTypeInterventionBinding
 * @property overtimeBindingAvailability DialogOvertimeTypeAvailabilityBinding
 * @property mTypeDialog AlertDialog
 */
class OvertimeWhatFragment() : Fragment() {

    /** The status goes in through arguments, so the fragment that the system recreates reads it again. */
    constructor(overtimeStatus: OvertimeStatus) : this() {
        // The key written here must match the one read by the overtimeStatus getter.
        arguments = Bundle().apply { putSerializable("overtimeStatus", overtimeStatus) }
    }

    /**
     * Re-reads the arguments on every access; requireArguments throws if the fragment was built
     * with the no-argument constructor and given no Bundle.
     */
    private val overtimeStatus: OvertimeStatus get() = requireArguments().getSerializable("overtimeStatus") as OvertimeStatus

    private lateinit var binding: FragmentOvertimeWhatBinding
    /**
     * Not private, and holds the activity-scoped instance set in onCreate, so it is only valid
     * from onCreate onward.
     */
    lateinit var overtimeWhatViewModel: OvertimeWhatViewModel
    private lateinit var overtimeBinding: DialogOvertimeTypeBinding
    private lateinit var overtimeBindingIntervention: DialogOvertimeTypeInterventionBinding
    private lateinit var overtimeBindingAvailability: DialogOvertimeTypeAvailabilityBinding
    /**
     * Holds the most recently shown type dialog; each call to showOvertimeTypeDialog replaces it,
     * and the button listeners dismiss through it.
     */
    private lateinit var mTypeDialog : AlertDialog

    /**
     * Create the view of Fragment
     *
     * @return fragment view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the root is returned
        // unattached for the fragment manager to add.
        binding = FragmentOvertimeWhatBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Override onCreate to initialise Fragment variables
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping to the activity rather than the fragment lets the SELECT instance and the later
        // INTERVENTION or AVAILABILITY instance see the same chosen event code; it throws if the
        // fragment has no activity yet.
        overtimeWhatViewModel = activity?.run {
            ViewModelProvider(this).get(OvertimeWhatViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Display missions when selecting, otherwise the overtime types
        when (overtimeStatus) {
            OvertimeStatus.SELECT -> {
                displayOvertimeMissions()
            }
            else -> {
                displayOvertimeType()
            }
        }
        setSubtitle()
    }

    private fun setSubtitle() {
        // The SELECT status, and any other value besides the two named ones, falls back to the
        // generic title.
        binding.overtimeWhatSubtitle.text = when (overtimeStatus) {
            OvertimeStatus.INTERVENTION -> {
                getString(R.string.mes_hnos_intervention)
            }
            OvertimeStatus.AVAILABILITY -> {
                getString(R.string.mes_hnos_disponibilite)
            }
            else -> {
                getString(R.string.mes_hnos)
            }
        }

    }


    /**
     * Displays the missions that have overtime codes
     */
    private fun displayOvertimeMissions() {
        // Observers are bound to viewLifecycleOwner, so they stop delivering once this fragment's
        // view is destroyed.
        overtimeWhatViewModel.observeOvertimeCodes().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val overtimeCode = it.data
                    overtimeWhatViewModel.observeEventCodes().observe(viewLifecycleOwner) { eventCodeFull ->
                        when (eventCodeFull.status) {
                            Status.SUCCESS -> {
                                // Keeps each event code whose code equals some overtime code's
                                // affectation, ignoring case. For event codes A and B and
                                // affectations "a" and "c", only A is kept. A is added once per
                                // matching overtime code, which is why distinct() is applied
                                // before display.
                                val eventCodes = mutableListOf<EventCode>()
                                eventCodeFull.data!!.forEach { eventCode ->
                                    overtimeCode!!.forEach { overtimeCODE ->
                                        if (eventCode.code.equals(overtimeCODE.affectation, true)) {
                                            eventCodes.add(eventCode)
                                        }
                                    }
                                }
                                binding.overtimeWhatMission.text =
                                        getString(R.string.mission)

                                val overtimeMissionAdapter = OvertimeMissionAdapter()
                                //Init RecyclerView
                                binding.overtimeWhatRecyclerView.apply {
                                    adapter = overtimeMissionAdapter
                                    layoutManager = LinearLayoutManager(this.context)
                                }
                                // Before any click, the view model is given the full code list;
                                // the click handler later narrows it to one mission.
                                overtimeWhatViewModel.checkForAvailabilityAndIntervention(ArrayList(overtimeCode!!))
                                overtimeMissionAdapter.setItems(eventCodes.distinct().toMutableList())

                                // Order matters here: the chosen code and the narrowed list must
                                // reach the view model before showOvertimeTypeDialog queries
                                // displayAvailability and displayIntervention.
                                overtimeMissionAdapter.onItemClick = { eventCodeClick ->
                                    //Send data to viewModel
                                    overtimeWhatViewModel.setChosenEventCode(eventCodeClick)
                                    // The available types are narrowed to the clicked mission's codes.
                                    overtimeWhatViewModel.checkForAvailabilityAndIntervention(
                                        ArrayList(overtimeCode.filter { eventCodeClick.code.equals(it.affectation, true) })
                                    )
                                    showOvertimeTypeDialog()
                                }
                            }
                            // Errors are shown only when a message is present; other statuses, and
                            // non-success results for overtime codes, leave the screen unchanged.
                            Status.ERROR -> {
                                if (eventCodeFull.errorMessage != null) {
                                    displayCustomError(
                                        eventCodeFull.errorMessage,
                                        requireContext()
                                    )
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Displays the overtime codes of the chosen mission matching the overtime status
     */
    private fun displayOvertimeType() {
        // Runs each time the chosen event code emits, so the list is rebuilt for the latest
        // mission.
        overtimeWhatViewModel.observeChosenEventCode().observe(viewLifecycleOwner) { eventCodeClick ->
            overtimeWhatViewModel.observeOvertimeCodes()
                .observe(viewLifecycleOwner) { resultOvertimeCode ->
                    when (resultOvertimeCode.status) {
                        Status.SUCCESS -> {
                            // Keeps codes whose affectation equals the chosen event code exactly,
                            // and whose category equals the status's toString() lowercased. For
                            // example, a toString() of INTERVENTION needs category "intervention".
                            val overtimeCodes = ArrayList<OvertimeCode>()
                            resultOvertimeCode.data!!.forEach { overtimeCode ->
                                if (overtimeCode.affectation == eventCodeClick.code && overtimeCode.category == overtimeStatus.toString()
                                        .lowercase(Locale.getDefault())
                                ) {
                                    overtimeCodes.add(overtimeCode)
                                }
                            }
                            // Gives the view model only the codes that pass the filter for this
                            // mission and status.
                            overtimeWhatViewModel.checkForAvailabilityAndIntervention(overtimeCodes)
                            // Fills the mission_type string with the chosen mission's description.
                            binding.overtimeWhatMission.text =
                                    getString(R.string.mission_type, eventCodeClick.description)
                            val overtimeWhatAdapter = OvertimeCodeAdapter()
                            //Init RecyclerView
                            binding.overtimeWhatRecyclerView.apply {
                                adapter = overtimeWhatAdapter
                                layoutManager = LinearLayoutManager(this.context)
                            }

                            // distinct() drops entries that are equal by OvertimeCode.equals
                            // before they reach the adapter.
                            overtimeWhatAdapter.setItems(overtimeCodes.distinct().toMutableList())

                            // Stores the picked code for the next screen, then asks the host to
                            // show the submit fragment. The cast throws if the host is not a
                            // TimesheetActivity.
                            overtimeWhatAdapter.onItemClick = { overtimeClick ->
                                //Send data to viewModel
                                overtimeWhatViewModel.setUserCreatedOvertimeData(overtimeClick)
                                (activity as TimesheetActivity).displaySubmitOvertimeFragment()
                            }
                        }
                        else -> {

                        }
                    }
                }
        }
    }

    /**
     * Displays choices of type overtime available
     */
    fun showOvertimeTypeDialog() {
        //init all dialogBinding
        overtimeBinding = DialogOvertimeTypeBinding.inflate(layoutInflater)
        // All three dialog layouts are inflated on every call, but only the one picked below is
        // shown and gets click listeners.
        overtimeBindingIntervention = DialogOvertimeTypeInterventionBinding.inflate(layoutInflater)
        overtimeBindingAvailability = DialogOvertimeTypeAvailabilityBinding.inflate(layoutInflater)

        //Choose the dialog layout matching the available types
        val builder = AlertDialog.Builder(context as Context).apply {
            // Both types available, or neither reported, uses the combined layout with two
            // buttons. Otherwise the layout offers only the one available type.
            val viewBinding =
                    if (overtimeWhatViewModel.displayAvailability() && overtimeWhatViewModel.displayIntervention()) {
                        overtimeBinding
                    } else if (overtimeWhatViewModel.displayAvailability()) {
                        overtimeBindingAvailability
                    } else if (overtimeWhatViewModel.displayIntervention()) {
                        overtimeBindingIntervention
                    } else {
                        overtimeBinding
                    }
            // The negative button gets a null listener here; its real listener is set after
            // show().
            this.setNegativeButton(getString(R.string.fermer), null).setView(viewBinding.root)
        }.also { alertDialogMission ->
            mTypeDialog = alertDialogMission.show()
        }


        // AlertDialog creates its buttons during show(), so the close button can only be styled
        // and wired after mTypeDialog is assigned.
        mTypeDialog.getButton(AlertDialog.BUTTON_NEGATIVE).style(R.style.fontForPopup)
        // Replacing the listener means the dialog closes through this explicit dismiss().
        mTypeDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
            mTypeDialog.dismiss()
        }

        //Checks what button displayed
        if (overtimeWhatViewModel.displayAvailability() && overtimeWhatViewModel.displayIntervention()) {
            //Display both buttons
            overtimeBinding.overtimeTypeInterventionBtn.setOnClickListener {
                (activity as TimesheetActivity).displayOvertimeWhatFragment(OvertimeStatus.INTERVENTION)
                // Each button first asks the activity to show a new instance for that status, then
                // closes the dialog.
                mTypeDialog.dismiss()
            }
            overtimeBinding.overtimeTypeAvailabilityBtn.setOnClickListener {
                (activity as TimesheetActivity).displayOvertimeWhatFragment(OvertimeStatus.AVAILABILITY)
                mTypeDialog.dismiss()
            }
        }
        //Display only availability
        else if (overtimeWhatViewModel.displayAvailability()) {
            // Only the availability layout is on screen in this branch, so only its button is
            // wired.
            overtimeBindingAvailability.overtimeTypeAvailabilityBtn.setOnClickListener {
                (activity as TimesheetActivity).displayOvertimeWhatFragment(OvertimeStatus.AVAILABILITY)
                mTypeDialog.dismiss()
            }
        }
        //Display only intervention
        else if (overtimeWhatViewModel.displayIntervention()) {
            // Only the intervention layout is on screen in this branch.
            overtimeBindingIntervention.overtimeTypeInterventionBtn.setOnClickListener {
                (activity as TimesheetActivity).displayOvertimeWhatFragment(OvertimeStatus.INTERVENTION)
                mTypeDialog.dismiss()
            }
        } else {
            // Neither type was reported, so the combined layout is shown and both of its buttons
            // are wired, matching the first branch.
            overtimeBinding.overtimeTypeInterventionBtn.setOnClickListener {
                (activity as TimesheetActivity).displayOvertimeWhatFragment(OvertimeStatus.INTERVENTION)
                mTypeDialog.dismiss()
            }
            overtimeBinding.overtimeTypeAvailabilityBtn.setOnClickListener {
                (activity as TimesheetActivity).displayOvertimeWhatFragment(OvertimeStatus.AVAILABILITY)
                mTypeDialog.dismiss()
            }
        }
    }

}
