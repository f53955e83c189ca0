/*
 * Shows a recap of one timesheet event before it is saved, lets the user submit it or cancel, and
 * returns to the calendar in `TimesheetActivity` afterwards. All data comes from a
 * `SummaryViewModel` scoped to the hosting activity, so every fragment of that activity gets the
 * same instance. `onCreate` fetches it and calls `init`, and `onStart` fetches it and calls `init`
 * again. `onViewCreated` then fills the views, wires the buttons and remote-work switch, and
 * observes the submit result. Both success and cancel navigate back using the month the view model
 * picks.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.paris.extensions.style
import com.google.android.material.snackbar.Snackbar
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.FragmentSummaryBinding
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.getColorByAssociation
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.timesheet.SummaryViewModel

class SummaryFragment : EventHolderFragmentAbstract() {
    private lateinit var binding: FragmentSummaryBinding
    private lateinit var summaryViewModel: SummaryViewModel

    /**
     * Evaluated on first access in `onViewCreated`, after `onCreate` has set `summaryViewModel`;
     * reading it earlier would throw because the `lateinit` is still unset. It keeps the value
     * from that first read and is not refreshed when `onStart` runs `init` again.
     */
    private val localEvent by lazy { summaryViewModel.event }
    private val localEventCode by lazy { summaryViewModel.eventCode }

    /**
     * Reacts only to `SUCCESS` and `ERROR`, so any other status leaves the screen untouched.
     */
    private val postedEventObserver = Observer<Resource<Event>> {
        when (it.status) {
            Status.SUCCESS -> {
                Toast.makeText(context, "Votre évènement a été soumis avec succès", Toast.LENGTH_SHORT).show()
                (activity as TimesheetActivity).displayCalendarFrag(true, summaryViewModel.getMonthToScrollOnCalendarPrint())
            }
            Status.ERROR -> {
                // A message supplied with the error is shown through `displayCustomError`. Without
                // one, the payload is logged and a generic toast appears.
                if (it.errorMessage != null) {
                    displayCustomError(it.errorMessage, requireContext())
                } else {
                    Log.wtf("postedEventObserver error", it.data.toString())
                    Toast.makeText(
                        context,
                        "Une erreur s'est produite merci de réessayer",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {}
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own `layoutInflater`, not the passed one, and does not attach to
        // `container`. The stored binding is what all later setup reads.
        binding = FragmentSummaryBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `ViewModelProvider` on the activity gives the shared instance. The fragment fails fast
        // if it is not attached.
        this.summaryViewModel = activity?.run {
            ViewModelProvider(this).get(SummaryViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        summaryViewModel.init()
    }

    override fun onStart() {
        super.onStart()
        // The same activity scope returns the same instance, so this mostly re-runs `init` each
        // time the fragment starts.
        this.summaryViewModel = ViewModelProvider(requireActivity()).get(SummaryViewModel::class.java)

        summaryViewModel.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Display and buttons read `localEventCode`, and the observer is registered last, after
        // the submit listener exists.
        setupHeader()
        initViewDisplay()
        initButtons()
        initObservers()
    }

    /**
     * The colour string from `getColorByAssociation` goes through `Color.parseColor`, which throws
     * `IllegalArgumentException` on an unparseable value. `SRC_ATOP` tints the icon background
     * while keeping its shape.
     */
    private fun initViewDisplay() = binding.run {
        summaryIcon.text = localEventCode.shortCode
        summaryIcon.background.setColorFilter(
            Color.parseColor(getColorByAssociation(localEventCode)),
            PorterDuff.Mode.SRC_ATOP
        )
        summaryActivityName.text = localEventCode.description
        summaryActivityName.setTextColor(Color.parseColor(getColorByAssociation(localEventCode)))

        summaryDateFrom.text = summaryViewModel.setStartDate()
        summaryDateTimeFrom.text = summaryViewModel.setStartMoment()

        summaryDateTo.text = summaryViewModel.setEndDate()
        summaryDateTimeTo.text = summaryViewModel.setEndMoment()

        daysTotal.text = summaryViewModel.setDaysTotal()

        // Only type `"activity"` counts as a plain event, shown with "save". Every other type is
        // treated as a request, shown with "save and send".
        if (localEventCode.type == "activity") {
            summarySubtitle.text = getString(R.string.j_ai_saisi_un_evenement)
            summaryButtonSubmit.text = getString(R.string.save)
        } else {
            summarySubtitle.text = getString(R.string.j_ai_saisi_une_demande_de)
            summaryButtonSubmit.text = getString(R.string.save_and_send)
        }
    }

    /**
     * Submit is disabled only for a remainder code whose balance is too low. In that case the
     * error text and current balance are shown; otherwise the button is enabled.
     */
    private fun setSubmitButtonState() = binding.run {
        if (summaryViewModel.isRemainderCode()) {
            if (summaryViewModel.isRemainderSoldEnough()) {
                summaryButtonSubmit.isEnabled = true
            } else {
                summaryButtonSubmit.isEnabled = false
                submitErrorMessage.visibility = View.VISIBLE
                submitErrorMessage.text = "Votre solde de reliquat est insufisant."
                submitErrorRemainderCount.visibility = View.VISIBLE
                submitErrorRemainderCount.text = "Solde actuel : ${summaryViewModel.getCurrentRemainderCount()}"
            }
        } else{
            summaryButtonSubmit.isEnabled = true
        }

    }

    private fun initButtons() = binding.run {

        // Sets the enabled state before listeners are attached.
        setSubmitButtonState()

        summaryButtonSubmit.setOnClickListener {
            summaryViewModel.onSubmitClick()
        }
        summaryButtonCancel.setOnClickListener {
            (activity as TimesheetActivity).displayCalendarFrag(
                true,
                summaryViewModel.getMonthToScrollOnCalendarPrint()
            )
        }


        // Toggle visibility for remote switch
        if (localEventCode.type == "activity") {
            // When the activity allows remote work, the label and switch are shown and the cover
            // is removed so taps reach the switch.
            if (localEventCode.eligibleToRemote) {
                remoteWorkingLabel.makeVisible()
                remoteWorkingLabel.alpha = 1.0F
                remoteWorkingSwitch.makeVisible()
                remoteWorkingSwitch.alpha = 0.5F
                coverSwitch.visibility = View.GONE //Gone to let touch events reach the switch
            } else {
                // Otherwise the switch is disabled and a visible cover sits over it, catching taps
                // to explain why.
                remoteWorkingLabel.isEnabled = false
                remoteWorkingLabel.text = getString(R.string.no_remote_allowed)
                remoteWorkingLabel.alpha = 0.5F
                remoteWorkingSwitch.isEnabled = false
                remoteWorkingSwitch.alpha = 0.5F
                coverSwitch.visibility = View.VISIBLE
                coverSwitch.setOnClickListener { clickedView ->
                    val snackbar = Snackbar.make(clickedView, "", Snackbar.LENGTH_LONG)
                    val customSnackView: View =
                        layoutInflater.inflate(R.layout.layout_no_eligible_remote, null)
                    snackbar.view.setBackgroundColor(Color.TRANSPARENT)
                    (snackbar.view as Snackbar.SnackbarLayout).run {
                        setPadding(0, 0, 0, 0)
                        addView(customSnackView, 0);
                    }

                    snackbar.show();
                }
            }

        } else {
            // Non-activity types hide the remote option entirely.
            remoteWorkingLabel.makeGone()
            remoteWorkingSwitch.makeGone()
        }
        // Attached in every branch, and it forwards each checked change to the view model.
        remoteWorkingSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                summaryViewModel.setRemoteWorkingToTrue()
            } else {
                summaryViewModel.setRemoteWorkingToFalse()
            }
        }
    }


    /************************************************************/
    /*  OBSERVERS                                               */
    /************************************************************/

    private fun initObservers() {
        // Bound to `viewLifecycleOwner`, so the observer is dropped with the view and not
        // duplicated when the view is recreated.
        summaryViewModel.getPostedEvent().observe(viewLifecycleOwner, postedEventObserver)
    }


    /************************************************************/
    /*  CUSTOM FRAGMENT AND ACTIVITIES FUNCTIONS                */
    /************************************************************/

    /*------------- UI updates -------------*/

    private fun setupHeader() = binding.apply {
        // Marks the recap step of the header as active and the what/when steps as inactive.
        summaryHeader.textViewHnoWhat.style(R.style.CraHeader_Inactive_BlueBackground)
        summaryHeader.textViewHnoWhen.style(R.style.CraHeader_Inactive_BlueBackground)
        summaryHeader.textViewHnoRecap.style(R.style.CraHeader_Active_BlueBackground)
    }

}
