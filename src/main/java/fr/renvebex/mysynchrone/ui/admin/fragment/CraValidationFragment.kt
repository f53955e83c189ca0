/*
 * Displays one user's month from the activity-scoped AdminActivityViewModel in a calendar, so an
 * admin can validate it, reject it, download it or open its history. onViewCreated and onResume
 * register LiveData observers and then call loadAllEventCode. The month observer copies the
 * month's half days, events and overtimes into the view model, sets a loaded flag for each, and
 * requests overtime codes. The overtime-code observer then calls setDayBinder, which builds a
 * DayBinder only once isCalendarReadyToBind allows it. The validate and reject dialogs open when
 * the view model sets its display flags.
 */
package fr.renvebex.mysynchrone.ui.admin.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.binder.timesheet.DayBinder
import fr.renvebex.mysynchrone.databinding.FragmentCraValidationBinding
import fr.renvebex.mysynchrone.databinding.LayoutRejectCraDialogBinding
import fr.renvebex.mysynchrone.databinding.LayoutValidateCraDialogBinding
import fr.renvebex.mysynchrone.model.admin.DownloadUrl
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.model.timesheet.Month
import fr.renvebex.mysynchrone.model.timesheet.Overtime
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode
import fr.renvebex.mysynchrone.ui.timesheet.fragment.BaseCalendarFragment
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeInVisible
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.ErrorDisplay
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.utils.zoneId
import fr.renvebex.mysynchrone.viewmodel.admin.AdminActivityViewModel
import org.threeten.bp.YearMonth

// The default lets the system recreate the fragment, which loses the month given (see AdminActivity).
class CraValidationFragment(givenMonth: YearMonth = YearMonth.now(zoneId)) : BaseCalendarFragment(givenMonth) {

    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentCraValidationBinding
    private val titleResId: Int = fr.renvebex.mysynchrone.R.string.app_name
    /**
     * Scoped to the host activity, so loaded month data and flags outlive this fragment's view and
     * are shared with the activity.
     */
    private val adminViewModel: AdminActivityViewModel by activityViewModels()
    /**
     * Filled by initMonthTranslation with index 0 for January; getFrenchMonth reads from it.
     */
    private val monthTranslation = ArrayList<String>()
    /**
     * Both dialog bindings are inflated again each time their dialog opens.
     */
    private lateinit var validateDialogBinding : LayoutValidateCraDialogBinding
    private lateinit var denyDialogBinding : LayoutRejectCraDialogBinding
    /**
     * Set to true by setDayBinder once a binder is attached; overtimeCodeObserver reads it, skips
     * one SUCCESS delivery and resets it.
     */
    var isAlreadyLoaded : Boolean = false

    override val titleRes: Int? get() {
        return titleResId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the fragment's own layoutInflater without a parent, so nothing is attached
        // to the container here.
        binding = FragmentCraValidationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the literal placeholder names when the view model has no user.
        adminViewModel.getCraUser()?.let {
            binding.craValidationTitle.text = getString(R.string.cra_validation_title_text_placeholder, it.firstname, it.lastname )
        } ?: run {
            binding.craValidationTitle.text = getString(R.string.cra_validation_title_text_placeholder, "Prénom", "Nom" )
        }
        setCalendarView(binding.validationCalendar.calendarView)


        // Clears any listener already on the calendar view, together with the empty
        // setMonthScrollListener override.
        cView?.setMonthScrollListener(null)
        // Must run before monthCraUsersObservers receives data, because getFrenchMonth indexes
        // this list.
        initMonthTranslation()
        // Hides both navigation arrows, so this screen offers no way to move to another month.
        binding.validationCalendar.nextMonthImage.makeInVisible()
        binding.validationCalendar.previousMonthImage.makeInVisible()
        binding.validationCalendar.appBarLayout.background = ColorDrawable(Color.parseColor("#B1AD45"))
        binding.validationCalendar.monthYearText.setTextColor(Color.parseColor("#FFFFFF"))




        // Observers are registered before loadAllEventCode runs, so they see the load's results.
        initButtons()
        initObservers()
        binding.validationCalendar.loader.visibility = View.VISIBLE
        adminViewModel.loadAllEventCode()
    }

    /** The month under validation keeps its own title: no scroll listener writes over it. */
    override fun setMonthScrollListener() {}

    /**
     * Re-observing with the same Observer instance and the same viewLifecycleOwner is ignored by
     * LiveData, so this does not add duplicate observers; loading restarts and the loader shows
     * again.
     */
    override fun onResume() {
        super.onResume()
        binding.validationCalendar.loader.visibility = View.VISIBLE
        initObservers()
        adminViewModel.loadAllEventCode()
    }

    /**
     * Expects a 0-based index; the caller passes Month.month - 1, so month 3 gives index 2,
     * "Mars".
     */
    private fun getFrenchMonth(month: Int): String {
        return monthTranslation[month]
    }

    private fun initMonthTranslation() {
        monthTranslation.add(0, "Janvier")
        monthTranslation.add(1, "Février")
        monthTranslation.add(2, "Mars")
        monthTranslation.add(3, "Avril")
        monthTranslation.add(4, "Mai")
        monthTranslation.add(5, "Juin")
        monthTranslation.add(6, "Juillet")
        monthTranslation.add(7, "Aout")
        monthTranslation.add(8, "Septembre")
        monthTranslation.add(9, "Octobre")
        monthTranslation.add(10, "Novembre")
        monthTranslation.add(11, "Décembre")

    }


    /**
     * Hides the download icon and shows progress until urlObserver receives SUCCESS or ERROR. Any
     * other status leaves the icon hidden.
     */
    private fun initButtons() {
        // The icon stays hidden until urlObserver restores it on SUCCESS or ERROR.
        binding.downloadCraIcon.setOnClickListener {
            binding.downloadCraIcon.makeInVisible()
            binding.craValidationProgressBar.makeVisible()
            adminViewModel.downLoadCra()
        }
        binding.seeHistoricButton.setOnClickListener {
            adminViewModel.displayHistoric()
        }
        binding.craRejectButton.setOnClickListener { adminViewModel.clickOnRejectButton() }
        binding.craValidateButton.setOnClickListener { adminViewModel.clickOnValidateButton() }

    }

    /**
     * On SUCCESS it opens the returned URL with ACTION_VIEW, which lets another app such as a
     * browser handle the download. If data is null, no activity starts, but the icon and progress
     * bar are still reset.
     */
    private val urlObserver = Observer<Resource<DownloadUrl>> { response ->
        when (response.status) {
            Status.SUCCESS -> {
                response.data?.let {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
                }
                binding.downloadCraIcon.makeVisible()
                binding.craValidationProgressBar.makeGone()
            }
            Status.ERROR -> {
                binding.downloadCraIcon.makeVisible()
                binding.craValidationProgressBar.makeGone()
                // The error is passed back to the view model instead of being shown here, so it
                // goes through the shared alert-dialog state.
                adminViewModel.displayAlertDialog(response.errorMessage)
            }
            else -> {
            }
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
     * reattach when onViewCreated or onResume calls this again.
     */
    private fun initObservers() {
        setAlertDialogObserver()
        adminViewModel.getUrlLoad().observe(viewLifecycleOwner,urlObserver)
        adminViewModel.getAllEventCode().observe(viewLifecycleOwner, allEventCodeObserver)
        adminViewModel.getAllOvertimeCode().observe(viewLifecycleOwner, overtimeCodeObserver)
        adminViewModel.getHttpCraToValidate().observe(viewLifecycleOwner, monthCraUsersObservers)
        adminViewModel.isDisplayRejectionDialog.observe(viewLifecycleOwner, displayRejectionDialogObserver)
        adminViewModel.isDisplayValidationDialog.observe(viewLifecycleOwner, displayValidationDialogObserver)

        adminViewModel.getIsValidationSuccess().observe(viewLifecycleOwner, validationObserver)
        adminViewModel.getIsBackSuccess().observe(viewLifecycleOwner, returnObserver)
    }

    /**
     * Only a true value triggers success(); false is logged and otherwise ignored.
     */
    private val validationObserver = Observer<Boolean> {
        Log.wtf("validationObserver",it.toString())
        if (it){
            adminViewModel.success()
        }
    }

    private val returnObserver = Observer<Boolean> {
        if (it){
            adminViewModel.success()
        }
    }

    private val displayRejectionDialogObserver = Observer<Boolean> {
        if (it) displayRejectionDialog()
    }

    private val displayValidationDialogObserver = Observer<Boolean> {
        if (it) displayValidationDialog()
    }

    private fun setAlertDialogObserver() {
        adminViewModel.getIsAlertDialogInDisplay().observe(viewLifecycleOwner, isAlertDialogInDisplayObserver)
    }

    /**
     * A present error message goes to displayCustomError; without one, a generic load-error dialog
     * appears. That dialog cannot be cancelled, so the user must pick one of its two buttons.
     */
    private val isAlertDialogInDisplayObserver = Observer<ErrorDisplay> {
        if (it.isAlertDialogInDisplay) {
            it.errorMessage?.apply {
                displayCustomError(this, requireContext())
            } ?: run {
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.load_data_error_alert_title))
                    .setMessage(getString(R.string.load_data_error_alert_message))
                    .setCancelable(false)
                    .setNegativeButton("Retour") { dialog, _ ->
                        adminViewModel.alertDialogClear()
                        // Clears the alert state first, so that going back does not leave the
                        // dialog flag set for the next screen.
                        requireActivity().onBackPressed()
                        dialog.dismiss()
                    }
                    .setPositiveButton("Rafraîchir"){dialog,_ ->
                        adminViewModel.alertDialogClear()
                        // Only clears the alert state and closes the dialog; this handler starts
                        // no new request.
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }

        }
    }


    /**
     * Runs after httpGetOvertimeCode, which monthCraUsersObservers calls. On its first SUCCESS it
     * stores the codes, marks them loaded, prepares half-day data and tries to bind the calendar.
     */
    private val overtimeCodeObserver = Observer<Resource<List<OvertimeCode>>> { response ->
        when (response.status) {
            Status.SUCCESS -> {
                if (!isAlreadyLoaded){
                    // The list from the response is cast to ArrayList, so the view model holds the
                    // same list object the response delivered.
                    adminViewModel.currentMonthOvertimeCodes = response.data as ArrayList<OvertimeCode>
                    adminViewModel.isOvertimeCodeOfCurrentMonthLoaded = true
                    adminViewModel.prepareHalfDayCustomData()
                    setDayBinder()
                }else{
                    // The calendar is already bound: skip this delivery and reset the flag
                    isAlreadyLoaded = false
                }

            }
            Status.ERROR -> {
                adminViewModel.displayAlertDialog(response.errorMessage)
            }
            else -> {
            }
        }
    }


    /**
     * Stores the event codes and marks them loaded but does not bind the calendar; setDayBinder
     * waits until the overtime codes have also arrived.
     */
    private val allEventCodeObserver = Observer<Resource<List<EventCode>>> { response ->
        when (response.status) {
            Status.SUCCESS -> {
                adminViewModel.currentMonthEventCodes = response.data!! as ArrayList<EventCode>
                adminViewModel.isAllEventCodeLoaded = true

            }
            Status.ERROR -> {
                adminViewModel.displayAlertDialog(response.errorMessage)
            }
            else -> {
            }
        }
    }

    /**
     * Takes the fetched month, sets the title, stores each list with its loaded flag and then
     * chains the overtime-code request.
     */
    private val monthCraUsersObservers = Observer<Resource<Month>> { response ->
        when (response.status) {
            Status.SUCCESS -> {
                response.data?.let {
                    // Month.month counts from 1; for example, 12 becomes index 11, "Décembre".
                    binding.validationCalendar.monthYearText.text = getFrenchMonth(it.month - 1 )
                    adminViewModel.setRetrievedMonthToValidate(it)
                    adminViewModel.currentMonthHalfDays = it.halfDays as ArrayList<HalfDay>
                    adminViewModel.isHalfDaysOfCurrentMonthLoaded = true

                    adminViewModel.currentMonthEvents = it.events as ArrayList<Event>
                    adminViewModel.isAllEventOfCurrentMonthLoaded = true

                    adminViewModel.currentMonthOvertimes = it.overtimes as ArrayList<Overtime>
                    adminViewModel.isOvertimeOfCurrentMonthLoaded = true
                    // Requested only after all month lists are stored, so the binding step
                    // triggered by overtimeCodeObserver finds them in place.
                    adminViewModel.httpGetOvertimeCode()
                }

            }
            Status.ERROR -> {
                adminViewModel.displayAlertDialog(response.errorMessage)
            }
            else -> {
            }
        }
    }

    /**
     * The base setup always runs; the DayBinder is attached only when isCalendarReadyToBind
     * returns true and a user is present. Otherwise the loader stays visible.
     */
    override fun setDayBinder(){
        super.setDayBinder()

        if (adminViewModel.isCalendarReadyToBind()){
            isAlreadyLoaded = true
            Log.wtf("month",adminViewModel.getMonth().toString())
            Log.wtf("halfdays",adminViewModel.currentMonthHalfDays.size.toString())
            Log.wtf("currentMonthEventCodes",adminViewModel.currentMonthEventCodes.toString())
            Log.wtf("currentMonthEvents",adminViewModel.currentMonthEvents.toString())
            Log.wtf("currentMonthBinded",currentMonth.toString())
            adminViewModel.getCraUser()?.let {
                // Built from the view model's current lists plus the user; cView!! throws if the
                // base class has no calendar view.
                val binder = DayBinder(
                    adminViewModel.getMonth(),
                    adminViewModel.currentMonthHalfDays,
                    cView!!,
                    adminViewModel.currentMonthEventCodes,
                    adminViewModel.currentMonthEvents,
                    adminViewModel.currentMonthOvertimeCodes,
                    adminViewModel.currentMonthOvertimes,
                    requireContext(),
                    it
                )

                cView?.setDayBinder(binder)
                // Called right after the binder is attached, so the view model can reset its ready
                // state before the next bind.
                adminViewModel.discardReadyBinder()
                binding.validationCalendar.loader.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the validation dialog for the current user. The user's own month comment, with a label
     * naming its author, appears only when that comment is not empty.
     */
    private fun displayValidationDialog() {

        validateDialogBinding = LayoutValidateCraDialogBinding.inflate(layoutInflater)
        val view = validateDialogBinding.root

        adminViewModel.getCraUser()?.apply {
            validateDialogBinding.textValidationDialog3.text = getString(R.string.the_cra_user_placeholder, this.firstname, this.lastname)
        } ?: kotlin.run {
            validateDialogBinding.textValidationDialog3.text = getString(R.string.the_cra_user_placeholder, "Prénom", "Nom")
        }

        if (!adminViewModel.getMonth().comment.isNullOrEmpty()){
            adminViewModel.getCraUser()?.let {
                validateDialogBinding.commentValidationLabelHolder.text = getString(R.string.written_comment_holder, it.firstname, it.lastname)
            }?: kotlin.run {
                validateDialogBinding.commentValidationLabelHolder.text = getString(R.string.written_comment_holder, "Prénom", "Nom")
            }

            validateDialogBinding.commentValidationHolderText.text = adminViewModel.getMonth().comment

            validateDialogBinding.commentValidationLabelHolder.makeVisible()
            validateDialogBinding.commentValidationHolderText.makeVisible()
        }



        // Uses the platform AlertDialog rather than the AndroidX one used for errors. The
        // transparent window background lets the inflated layout draw its own background.
        val alertDialog = android.app.AlertDialog.Builder(requireContext())
            .setView(view)
            .show()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        validateDialogBinding.cancelValidateCraButtonDialog.setOnClickListener {
            alertDialog.dismiss()
        }

        validateDialogBinding.validateCraButtonDialog.setOnClickListener {
            // Sends the admin's typed text, which may be empty, with the validation, then closes
            // the dialog.
            adminViewModel.craValidated(validateDialogBinding.craValidateCommentContainer.text.toString())
           alertDialog.dismiss()
        }
    }

    /**
     * Follows the same steps as displayValidationDialog, but calls craReject when its confirm
     * button is pressed.
     */
    private fun displayRejectionDialog() {
        denyDialogBinding = LayoutRejectCraDialogBinding.inflate(layoutInflater)
        val view = denyDialogBinding.root


        adminViewModel.getCraUser()?.apply {
            denyDialogBinding.textReturnCraDialog3.text = getString(R.string.to_user_placeholder, this.firstname, this.lastname)
        }?: kotlin.run {
            denyDialogBinding.textReturnCraDialog3.text = getString(R.string.to_user_placeholder, "Prénom", "Nom")
        }

        if (!adminViewModel.getMonth().comment.isNullOrEmpty()){
            adminViewModel.getCraUser()?.let {
                // In this layout, commentReturnCraHolderText holds the author label and
                // returnCraLabelCommentWritten holds the comment itself, the reverse of what their
                // names suggest.
                denyDialogBinding.commentReturnCraHolderText.text = getString(R.string.written_comment_holder, it.firstname, it.lastname)
            }?: kotlin.run {
                denyDialogBinding.commentReturnCraHolderText.text = getString(R.string.written_comment_holder, "Prénom", "Nom")
            }

            denyDialogBinding.returnCraLabelCommentWritten.text = adminViewModel.getMonth().comment

            denyDialogBinding.commentReturnCraHolderText.makeVisible()
            denyDialogBinding.returnCraLabelCommentWritten.makeVisible()
        }



        val denyAlertDialog = android.app.AlertDialog.Builder(requireContext())
            .setView(view)
            .show()
        denyAlertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        denyDialogBinding.cancelReturnCraButtonDialog.setOnClickListener {
            denyAlertDialog.dismiss()
        }

        denyDialogBinding.rejectCraButtonDialog.setOnClickListener {
            // The typed rejection text is passed as-is to craReject before the dialog closes.
            adminViewModel.craReject(denyDialogBinding.returnCraCommentContainer.text.toString())
            denyAlertDialog.dismiss()
        }
    }

}
