/*
 * Builds the overtime submission screen from the activity-scoped SubmitOvertimeViewModel. It fills
 * a header, shows tab buttons, and swaps slide fragments for constraint, hour and ticket entry
 * according to flags on the overtime code. onViewCreated fixes the order: init the view model,
 * read the display flags in initHeader, use them for the buttons and slides, then attach
 * observers. Validation LiveData values of false show a toast and are reset to true. A successful
 * post sets the submit flag, whose observer sends the host TimesheetActivity back to its calendar.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.FragmentSubmitOvertimeBinding
import fr.renvebex.mysynchrone.model.timesheet.Overtime
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeInVisible
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.timesheet.SubmitOvertimeViewModel

class SubmitOvertimeFragment : EventHolderFragmentAbstract() {
    /**
     * Scoped to the activity, so the same instance outlives this fragment's view and is shared
     * with any other fragment of this activity that obtains it the same way.
     */
    private val submitOvertimeViewModel by activityViewModels<SubmitOvertimeViewModel>()

    private lateinit var binding: FragmentSubmitOvertimeBinding

    /**
     * Each slide fragment is created only when its flag is set; if displaySlideFragment reads one
     * that was never created, it throws UninitializedPropertyAccessException.
     */
    private lateinit var constraintSlideFragment: ConstraintSlideFragment
    private lateinit var ticketSlideFragment: TicketSlideFragment
    private lateinit var hourSlideFragment: HourSlideFragment

    // Boolean to configure slide that will be displayed
    private var isConstraintDisplay: Boolean = true
    /**
     * These defaults are overwritten in initHeader, so anything reading them earlier treats all
     * three slides as shown.
     */
    private var isHoursDisplay: Boolean = true
    private var isTicketDisplay: Boolean = true

    private var size: Int = 0

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSubmitOvertimeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initHeader sets the display flags that initButtons and initSlideFragments
        // read, so calling it later would leave every flag at its true default.
        submitOvertimeViewModel.init()
        initHeader()
        initButtons()
        initSlideFragments()
        initObservers()

        // For the intervention category, a fresh HourSlideFragment replaces whichever slide
        // initSlideFragments committed last. The hour slide therefore shows even when the code's
        // hour flag is false, and initButtons has already hidden the tabs.
        if (submitOvertimeViewModel.overtimeCode.category == "intervention") {
            hourSlideFragment = HourSlideFragment()
            requireActivity().supportFragmentManager.beginTransaction().replace(
                    R.id.overtime_slide_fragment_container_frame_layout,
                    hourSlideFragment,
                    "hourFrag"
            ).commit()
        }
    }

    // Init every observers
    private fun initObservers() {
        // Each observer is attached only when the LiveData has no observer at all, from any owner.
        // Observers bound to viewLifecycleOwner are dropped when this view is destroyed, so a
        // recreated view registers again.
        if (!submitOvertimeViewModel.getIsHoursValid().hasObservers()) {
            submitOvertimeViewModel.getIsHoursValid().observe(viewLifecycleOwner, isHoursValidObserver)
        }

        if (!submitOvertimeViewModel.getIsTicketValid().hasObservers()) {
            submitOvertimeViewModel.getIsTicketValid().observe(viewLifecycleOwner, isTicketValidObserver)
        }

        if (!submitOvertimeViewModel.getIsConstraintValid().hasObservers()) {
            submitOvertimeViewModel.getIsConstraintValid()
                .observe(viewLifecycleOwner, isConstraintValidObserver)
        }

        if (!submitOvertimeViewModel.getIsSubmitClick().hasObservers()) {
            submitOvertimeViewModel.getIsSubmitClick()
                .observe(viewLifecycleOwner, isSubmitClickObserver)
        }

        if (!submitOvertimeViewModel.getPostedOvertime().hasObservers()) {
            submitOvertimeViewModel.getPostedOvertime()
                .observe(viewLifecycleOwner, postedOvertimeObserver)
        }
    }

    private fun removeObservers() {
        // Detaches only observers owned by the current view lifecycle; viewLifecycleOwner throws
        // IllegalStateException when the fragment has no view.
        submitOvertimeViewModel.getIsHoursValid().removeObservers(viewLifecycleOwner)
        submitOvertimeViewModel.getIsTicketValid().removeObservers(viewLifecycleOwner)
        submitOvertimeViewModel.getIsConstraintValid().removeObservers(viewLifecycleOwner)
        submitOvertimeViewModel.getIsSubmitClick().removeObservers(viewLifecycleOwner)
        submitOvertimeViewModel.getPostedOvertime().removeObservers(viewLifecycleOwner)
    }

    // Init fragment header with their event code description
    private fun initHeader() {
        binding.titleSubmitOvertime.text =
                submitOvertimeViewModel.overtimeEventCode.description
        val overtimeCode = submitOvertimeViewModel.overtimeCode
        // Compared with != false, so a null flag also displays the slide; only an explicit false
        // hides it.
        isConstraintDisplay = overtimeCode.constraint != false
        isHoursDisplay = overtimeCode.hour != false
        isTicketDisplay = overtimeCode.ticket != false

        binding.overtimeTitleContainer.text = overtimeCode.description
    }

    // Init slide fragment that will be displayed on fragment lifecycle
    private fun initSlideFragments() {
        // Each call replaces the same container, so the last enabled slide committed wins:
        // constraint if shown, else hours, else ticket. With constraint false and hours and ticket
        // true, ticket is committed first and then replaced by hours.
        if (isTicketDisplay) {
            ticketSlideFragment = TicketSlideFragment()
            size++
            displaySlideFragment(2)
        }

        if (isHoursDisplay) {
            hourSlideFragment = HourSlideFragment()
            size++
            displaySlideFragment(1)
        }

        if (isConstraintDisplay) {
            constraintSlideFragment = ConstraintSlideFragment()
            size++
            displaySlideFragment(0)
        }
    }

    // Method to make every underline of tabLayout invisible
    private fun makeInvisibleEveryUnderline() {
        binding.constraintUnderline.makeInVisible()
        binding.hoursUnderline.makeInVisible()
        binding.ticketUnderline.makeInVisible()
    }

    // Display a slide fragment depending on field
    // position = [0:constraintSlideFragment, 1:hourSlideFragment, 2:ticketSlideFragment]
    private fun displaySlideFragment(position: Int) {
        // Uses the activity's fragment manager rather than a child manager, so the slide is
        // tracked by the activity. commit() schedules the transaction instead of running it at
        // once.
        val fragTransaction = requireActivity().supportFragmentManager.beginTransaction()

        // Initial select fragment depends of it position
        val fragment = when (position) {
            0 -> constraintSlideFragment
            1 -> hourSlideFragment
            2 -> ticketSlideFragment

            else -> ticketSlideFragment
        }
        // Fragment tag depends of it position
        val fragTag = when (position) {
            0 -> "constraintFrag"
            1 -> "hourFrag"
            2 -> "ticketFrag"

            else -> "ticketFrag"
        }

        fragTransaction.replace(
                R.id.overtime_slide_fragment_container_frame_layout,
                fragment,
                fragTag
        ).commit()
    }

    // Init the tab buttons used to switch between the slide fragments
    private fun initButtons() {
        // Intervention codes hide the whole tab row, so the hour slide set in onViewCreated cannot
        // be switched away from.
        if (submitOvertimeViewModel.overtimeCode.category == "intervention") {
            binding.overtimeTabLayoutAsLinearLayout.makeGone()
        } else {
            // Constraint button display
            if (isConstraintDisplay) {
                binding.constraintButton.makeVisible()
                // Listeners are set only on visible buttons, and these match the fragments created
                // in initSlideFragments, so each click targets a fragment that was initialized.
                binding.constraintButton.setOnClickListener {
                    displaySlideFragment(0)
                    makeInvisibleEveryUnderline()
                    binding.constraintUnderline.makeVisible()
                }
            } else {
                binding.constraintButton.makeGone()
            }

            // Hours button display
            if (isHoursDisplay) {
                binding.hoursButton.makeVisible()
                binding.hoursButton.setOnClickListener {
                    makeInvisibleEveryUnderline()
                    binding.hoursUnderline.makeVisible()
                    displaySlideFragment(1)
                }
            } else {
                binding.hoursButton.makeGone()
            }

            // Ticket button display
            if (isTicketDisplay) {
                binding.ticketButton.makeVisible()
                binding.ticketButton.setOnClickListener {
                    makeInvisibleEveryUnderline()
                    binding.ticketUnderline.makeVisible()
                    displaySlideFragment(2)
                }
            } else {
                binding.ticketButton.makeGone()
            }
        }
    }

    // Observer which indicate if the valid button is clicked
    private val isSubmitClickObserver = Observer<Boolean> { if (it) {
        // Reset to false before navigating, so the stored true is not redelivered to a new
        // observer and does not navigate a second time. The cast below requires the host activity
        // to be TimesheetActivity.
        submitOvertimeViewModel.isSubmitClick.value = false
        (activity as TimesheetActivity).displayCalendarFrag(
                true,
                submitOvertimeViewModel.monthToGo
        )
    } }

    // Observer which display a toast if hours are incorrect
    private val isHoursValidObserver = Observer<Boolean> {
        if (!it) {
            Toast.makeText(
                    requireContext(),
                    "Il semble que vos plages horaires soient incorrectes. Merci de les v\u00e9rifier.",
                    Toast.LENGTH_LONG
            ).show()
            // Reset to true after the toast, so LiveData redelivering its last value to a new
            // observer does not repeat the message, and a later false arrives as a fresh change.
            submitOvertimeViewModel.isHoursValid.value = true
        }
    }

    // Observer which indicates if the number of ticket is correct
    private val isTicketValidObserver = Observer<Boolean> {
        if (!it) {
            Toast.makeText(
                    requireContext(),
                    "Il semble que le nombre de ticket saisi soit incorrect. Merci de v\u00e9rifier.",
                    Toast.LENGTH_LONG
            ).show()
            // Reset to true for the same reason as the hours flag, so the ticket toast is not
            // shown again on redelivery.
            submitOvertimeViewModel.isTicketValid.value = true
        }
    }

    // Observer which display a toast if the number of constraints is incorrect
    private val isConstraintValidObserver = Observer<Boolean> {
        if (!it) {
            Toast.makeText(
                    requireContext(),
                    "Il semble que le nombre d'astreintes saisies est incorrecte",
                    Toast.LENGTH_LONG
            ).show()
            // Reset to true as with hours and tickets, so a stale false does not toast again when
            // a new observer attaches.
            submitOvertimeViewModel.isConstraintValid.value = true
        }
    }

    // Observer which handles the result of the overtime submission
    private val postedOvertimeObserver = Observer<Resource<Overtime>> {
        when(it.status) {
            Status.ERROR -> {
                // A message carried by the resource goes through displayCustomError; when there is
                // none, a generic network-error toast is shown instead.
                if (it.errorMessage != null) {
                    displayCustomError(it.errorMessage, requireContext())
                } else {
                    Toast.makeText(
                            requireContext(),
                            "Une erreur r\u00e9seau est survenue. Merci de les r\u00e9essayer.",
                            Toast.LENGTH_LONG
                    ).show()
                }
            }
            Status.SUCCESS -> {
                // Runs before setIsSubmitClick, whose observer calls displayCalendarFrag with
                // monthToGo; any status other than ERROR or SUCCESS is ignored.
                submitOvertimeViewModel.setMonthToScrollOnCalendarPrint()
                submitOvertimeViewModel.setIsSubmitClick(true)
            }
            else -> {}
        }
    }
}
