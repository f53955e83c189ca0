/*
 * Shows a monthly timesheet for the month chosen in a view model shared with the hosting activity,
 * and lets the user submit it with a comment or cancel. Each piece of state comes from a LiveData
 * on that view model. Observers registered in initObservers react to loading, success and error
 * states, pass received data back to the view model, and update the list, the comment field and
 * the buttons. Submitting or cancelling first disables both buttons, and the observers enable them
 * again when a result arrives. Error states go through the view model's alert flag, whose observer
 * shows either a custom error or a dialog offering home or refresh.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.FragmentCraBinding
import fr.renvebex.mysynchrone.model.timesheet.CraTabRecyclerViewItem
import fr.renvebex.mysynchrone.model.timesheet.Day
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.Month
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import fr.renvebex.mysynchrone.ui.timesheet.adapter.CraItemAdapter
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.formatApiDateForBirthday
import fr.renvebex.mysynchrone.utils.formatApiDateHour
import fr.renvebex.mysynchrone.utils.formatMonthFromMonth
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeInVisible
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.ErrorDisplay
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.timesheet.CraViewModel
import org.threeten.bp.YearMonth

class CraFragment : HistoryAbstract() {


    /**
     * Set in onCreateView; being lateinit, any observer or listener touching it before then
     * throws.
     */
    private lateinit var binding: FragmentCraBinding
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance for anything else
     * asking that activity for CraViewModel.
     */
    private lateinit var craViewModel: CraViewModel
    private lateinit var craViewManager: RecyclerView.LayoutManager
    private lateinit var craHistoryAdapter: CraItemAdapter


    /**
     * Every emission builds a fresh adapter over a copy of the list instead of updating the
     * current one, and hides the progress bar shown by the loading state of monthObserver.
     */
    private val craHistoryObserver =
        Observer<List<CraTabRecyclerViewItem>> { craTabRecyclerViewItems ->

            binding.craProgressBar.makeGone()

            // This observer only hides submit for an empty list and never shows it again;
            // craSubmittable and the switch listener are what make it visible.
            if (craTabRecyclerViewItems.isEmpty()) binding.craButtonSubmit.makeGone()


            craHistoryAdapter = CraItemAdapter(
                craTabRecyclerViewItems.toCollection(ArrayList()),
                requireContext()
            )

            binding.craRecyclerView.adapter = craHistoryAdapter
        }

    private val monthObserver =
        Observer<Resource<Month>> { month ->

            when (month.status) {
                Status.LOADING -> {
                    // While a month loads, the list is emptied by attaching an adapter over an
                    // empty list until craHistoryObserver attaches the real items.
                    binding.craRecyclerView.adapter = CraItemAdapter(
                        emptyList<CraTabRecyclerViewItem>().toCollection(ArrayList()),
                        requireContext()
                    )
                    binding.craProgressBar.makeVisible()
                }
                Status.SUCCESS -> {
                    // A success with null data changes nothing. The month goes to the view model
                    // before craSubmittable sets the buttons from its submittable, locked and
                    // submitted flags.
                    month.data?.let {
                        craViewModel.monthReceived(it)
                        craSubmittable(it)
                        // Once submitted, the stored comment is shown read-only; an unsubmitted
                        // month's comment is shown in an editable field.
                        if (it.submitted) {
                            binding.craComment.editText?.setText(it.comment)
                        binding.craComment.editText?.isEnabled = false

                    } else {
                        binding.craComment.editText?.setText(it.comment)
                        binding.craComment.editText?.isEnabled = true
                    }
                }

            }
            // The user-facing errorMessage goes to the view model's alert flag; the raw message is
            // only printed to standard output.
            Status.ERROR -> {
                craViewModel.displayAlertDialog(month.errorMessage)
                println(month.message)
            }
            else -> {}
        }
    }

    private val daysObserver =
        Observer<Resource<List<Day>>> { day ->
            when (day.status) {
                // The !! throws if a success arrives with null data.
                Status.SUCCESS -> craViewModel.daysReceived(day.data!!)
                Status.ERROR -> {
                    craViewModel.displayAlertDialog(day.errorMessage)
                    println(day.message)
                }
                else -> {}
            }
        }

    private val eventObserver =
        Observer<Resource<List<Event>>> { event ->
            when (event.status) {
                // The event list itself is not read here; success only notifies the view model.
                Status.SUCCESS -> craViewModel.eventsReceive()

                Status.ERROR -> {
                    craViewModel.displayAlertDialog(event.errorMessage)
                    println(event.message)
                }

                else -> {}
            }
        }

    private val codeEventsObserver =
        Observer<Resource<List<EventCode>>> { eventCode ->
            when (eventCode.status) {
                // Throws if data is null.
                Status.SUCCESS -> craViewModel.codeEventsReceive(ArrayList(eventCode.data!!))

                Status.ERROR -> {
                    craViewModel.displayAlertDialog(eventCode.errorMessage)
                    println(eventCode.message)
                }
                else -> {}
            }
        }

    /**
     * Each new month starts a fetch of that month before the title is set from the capitalised
     * month name and the year.
     */
    private val monthToDisplayObserver =
        Observer<YearMonth> { monthToDisplay ->
            craViewModel.httpGetMonth()
            binding.monthYearTextCra.text = getString(
                R.string.cra_month_title_placeholder,
                formatMonthFromMonth(monthToDisplay.month).capitalize(),
                monthToDisplay.year
            )
        }

    /**
     * Only a true value acts; false emissions are ignored.
     */
    private val isCancelClickObserver =
        Observer<Boolean> { isCancelClick ->
            if (isCancelClick) {
                binding.craButtonSubmit.isClickable = true
                binding.craButtonCancel.isClickable = true
                back()
            }

        }

    /**
     * SUCCESS shows a snackbar and goes back, ERROR raises the alert, and WAS_SUCCESSFUL only
     * enables the buttons again; LOADING and other states leave them disabled.
     */
    private val isSubmitClickObserver =
        Observer<Resource<Month>> { isSubmitClick ->
            when (isSubmitClick.status) {
                Status.SUCCESS -> {
                    binding.craButtonSubmit.isClickable = true
                    binding.craButtonCancel.isClickable = true
                    showSnackBar(getString(R.string.cra_send_with_succes))
                    back()
                }
                Status.ERROR -> {
                    binding.craButtonSubmit.isClickable = true
                    binding.craButtonCancel.isClickable = true
                    craViewModel.displayAlertDialog(isSubmitClick.errorMessage)
                    println(isSubmitClick.message)
                }
                Status.WAS_SUCCESSFUL -> {
                    binding.craButtonSubmit.isClickable = true
                    binding.craButtonCancel.isClickable = true
                }
                else -> {}
            }
        }

    /**
     * With a non-null errorMessage a custom error is shown; otherwise a non-cancelable dialog
     * appears. Both its buttons clear the alert flag before going home or reloading.
     */
    private var isAlertDialogInDisplayObserver =
        Observer<ErrorDisplay> { errorDisplay ->
            if (errorDisplay.isAlertDialogInDisplay) {
                errorDisplay.errorMessage?.let {
                    displayCustomError(
                        it,
                        requireContext()
                    )
                } ?: AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.load_data_error_alert_title))
                    .setMessage(getString(R.string.load_data_error_alert_message))
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.home)) { dialog, _ ->
                        craViewModel.alertDialogClear()
                        backHome()
                        dialog.dismiss()
                    }
                    .setPositiveButton(getString(R.string.refresh)) { dialog, _ ->
                        craViewModel.alertDialogClear()
                        craViewModel.reload()
                        dialog.dismiss()
                    }
                    .create()
                    .show()

            }

        }

    /**
     * Only a user whose type is "contractor" sees the month-without-activity label and switch; any
     * other type hides them.
     */
    private val userObserver =
        Observer<Resource<User>> { user ->
            when (user.status) {
                Status.SUCCESS ->

                    user.data?.let {
                        if (it.type == "contractor") {
                            binding.monthWithoutActivityLabel.makeVisible()
                            binding.monthWithoutActivitySwitch.makeVisible()
                        } else {
                            binding.monthWithoutActivityLabel.makeGone()
                            binding.monthWithoutActivitySwitch.makeGone()
                        }
                    }
                Status.ERROR -> {
                    println(user.message)
                    // An error whose message equals this fixed text sends the activity back to
                    // login; any other error is only printed.
                    if (user.message == "on coupe tout roger") {
                        (activity as TimesheetActivity).backToLogin()
                    }
                }
                else -> {}
            }
        }


    /**
     * Delegates to the activity's back handling; requireActivity throws if the fragment is
     * detached.
     */
    private fun back() {
        (requireActivity() as TimesheetActivity).onBackPressed()
    }

    /**
     * Leaving for home is done by the activity's destroyData.
     */
    private fun backHome() {
        (activity as TimesheetActivity).destroyData()
    }

    /**
     * The view model must exist before onViewCreated registers observers on it; a null activity
     * throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        craViewModel =
            activity?.let {
                ViewModelProvider(it)[CraViewModel::class.java]
            } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        binding = FragmentCraBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Pending LiveData values reach observers only once the view lifecycle is started, after this
     * method returns, so the button defaults from initButtons are in place before any month result
     * overrides them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initObservers()
        initButtons()
    }

    /**
     * submittable is compared with true, so a null flag counts as not submittable. Example:
     * submittable true and locked false shows an enabled submit; submittable true with locked true
     * falls to the else branch.
     */
    private fun craSubmittable(it: Month) {
        if (it.submittable == true && !it.locked) {
            binding.craButtonSubmit.isClickable = true
            binding.craButtonNoSubmit.makeGone()
            binding.craButtonSubmit.makeVisible()
        } else {
            if (it.submitted) {
                it.submittedAt.let { submitAt ->
                    if (!submitAt.isNullOrEmpty()) {
                        // A month already submitted with a non-empty date hides the switch, and
                        // the label shows that date and its hour.
                        binding.monthWithoutActivityLabel.makeGone()
                        binding.monthWithoutActivitySwitch.makeGone()
                        binding.craButtonNoSubmit.text =
                            getString(
                                R.string.you_validate_the_cra_of_this_month_at,
                                formatApiDateForBirthday(submitAt),
                                formatApiDateHour(
                                    submitAt
                                )
                            )
                    } else {
                        binding.craButtonNoSubmit.makeInVisible()
                    }
                }
            }
            binding.craButtonSubmit.makeGone()
            binding.craButtonNoSubmit.makeVisible()
        }
    }


    /**
     * Every observer is tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are added again for a new view.
     */
    private fun initObservers() {

        craViewModel.getUser().observe(viewLifecycleOwner, userObserver)

        craViewModel.getIsAlertDialogInDisplay().observe(viewLifecycleOwner, isAlertDialogInDisplayObserver)

        craViewModel.getIsCancelClick().observe(viewLifecycleOwner, isCancelClickObserver)

        craViewModel.getMonthToDisplay().observe(viewLifecycleOwner, monthToDisplayObserver)

        craViewModel.getCurrentMonth().observe(viewLifecycleOwner, monthObserver)

        craViewModel.getAllEventCodes().observe(viewLifecycleOwner, codeEventsObserver)

        craViewModel.getEventOfCurrentMonth().observe(viewLifecycleOwner, eventObserver)

        craViewModel.getDays().observe(viewLifecycleOwner, daysObserver)

        craViewModel.getCraItems().observe(viewLifecycleOwner, craHistoryObserver)
    }

    private fun initButtons() {

        // Both buttons are disabled to block repeat clicks until isSubmitClickObserver gets
        // SUCCESS, ERROR or WAS_SUCCESSFUL. A checked switch posts the month as having no
        // activity; otherwise the month is posted. Both send the comment text, and the !! throws
        // if the layout has no edit text.
        binding.craButtonSubmit.setOnClickListener {
            binding.craButtonSubmit.isClickable = false
            binding.craButtonCancel.isClickable = false

            if (binding.monthWithoutActivitySwitch.isChecked) {
                craViewModel.getPostedEmptyMonth(binding.craComment.editText!!.text.toString())
                    .observe(viewLifecycleOwner, isSubmitClickObserver)
            } else {
                craViewModel.getPostedMonth(binding.craComment.editText!!.text.toString())
                    .observe(viewLifecycleOwner, isSubmitClickObserver)
            }
        }

        // Both buttons stay disabled until isCancelClickObserver receives true.
        binding.craButtonCancel.setOnClickListener {
            binding.craButtonSubmit.isClickable = false
            binding.craButtonCancel.isClickable = false
            craViewModel.onCancelClick()
        }

        // Submit starts disabled until craSubmittable or the switch enables it.
        binding.craButtonSubmit.isClickable = false
        binding.craButtonCancel.isClickable = true

        // Turning the switch off hides submit, then restores it if the current month is
        // submittable.
        binding.monthWithoutActivitySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Checking the switch shows and enables submit whatever the month's submittable
                // state.
                binding.craButtonSubmit.isClickable = true
                binding.craButtonSubmit.makeVisible()
            } else {
                binding.craButtonSubmit.isClickable = false
                binding.craButtonSubmit.makeGone()
                craViewModel.getCurrentMonth().value?.data?.let { craSubmittable(it) }
            }
        }
    }


    /**
     * A default LinearLayoutManager lists items vertically.
     */
    private fun initRecyclerView() {
        craViewManager = LinearLayoutManager(requireContext())
        binding.craRecyclerView.layoutManager = craViewManager
    }

    private fun showSnackBar(msg: String) {
        // The snackbar is anchored on the comment field and shown for the long duration.
        Snackbar.make(binding.craComment, msg, Snackbar.LENGTH_LONG).show()
    }
}
