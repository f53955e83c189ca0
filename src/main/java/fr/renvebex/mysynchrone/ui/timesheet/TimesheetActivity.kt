/*
 * Hosts the timesheet screens in a single container. On creation it gets a TimesheetViewModel,
 * observes its current-month data and requests the current month. The first successful result
 * stores the month and its id in the view model and shows the calendar fragment. Every other
 * screen is swapped into calendarContainer by a fragment transaction, most of them pushed onto the
 * back stack so Back returns to the previous screen. Tags let the activity find the calendar,
 * absences and fix-date fragments later, and load errors show either a custom message or a retry
 * dialog.
 */
package fr.renvebex.mysynchrone.ui.timesheet

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ActivityTimesheetBinding
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.crafiles.CraFileInfo
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.ui.login.LoginActivity
import fr.renvebex.mysynchrone.ui.timesheet.fragment.CalendarFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.ClientCraFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.CraFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.FixMomentFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.HistoryAbsencesFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.HistoryCraFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.ModifyEventFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.MoodFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.OnBackPressed
import fr.renvebex.mysynchrone.ui.timesheet.fragment.OvertimeStatus
import fr.renvebex.mysynchrone.ui.timesheet.fragment.OvertimeWhatFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.SubmitOvertimeFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.SummaryFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.TypeFragment
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.getZoneId
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.timesheet.TimesheetViewModel
import org.threeten.bp.YearMonth

class TimesheetActivity: AppCompatActivity(), OnBackPressed {
    companion object {
        val TAG = TimesheetActivity::class.java.simpleName
    }

    private lateinit var binding: ActivityTimesheetBinding
    private lateinit var mTimesheetViewModel: TimesheetViewModel
    /**
     * Set to false after the first SUCCESS, so later emissions do not reset the month or rebuild
     * the calendar. It stays false even when that first result carried null data.
     */
    private var isFirstTime = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        binding = ActivityTimesheetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        changeStatusBarColor()
        initTimesheetData()
    }

    private fun changeStatusBarColor() {
        val window = window
        // statusBarColor only takes effect when the window draws the system bar backgrounds
        // itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.sy_blue)
    }

    private fun initTimesheetData() {
        // The month to load is the current month in the zone returned by getZoneId.
        val month = YearMonth.now(getZoneId())
        // Scoped to this activity, so the same view model instance is handed to the
        // CalendarFragment instances built here.
        this.mTimesheetViewModel = ViewModelProvider(this).get(TimesheetViewModel::class.java)
        this.observeMonth(month, month.year)
    }

    /**
     * When the calendar is the visible screen, the activity finishes. When the absences history is
     * visible, its data is cleared before super pops the back stack.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("calendar")
        if(fragment != null && fragment.isVisible)
            this.destroyData()
        val absencesFragment = supportFragmentManager.findFragmentByTag("absences") as HistoryAbsencesFragment?
        if(absencesFragment != null && absencesFragment.isVisible){
            absencesFragment.clearData()
        }
        super.onBackPressed()
    }

    fun destroyData() {
        finish()
    }

    /**
     * Each call adds one observer and then sends the request at the end. Results, including those
     * of a retry, arrive through this observer.
     */
    private fun observeMonth(month: YearMonth, year: Int) {
        this.mTimesheetViewModel.getCurrentMonth().observe(this, { ressource ->
            when (ressource.status) {
                Status.SUCCESS -> {
                    if(this.isFirstTime) {
                        val data = ressource.data
                        if(data != null) {
                            mTimesheetViewModel.setMonthId(data.id)
                            mTimesheetViewModel.setMonth(data)
                            displayCalendarFrag()
                        }
                        this.isFirstTime = false
                    }
                }
                Status.ERROR -> {
                    // A non-null errorMessage is shown through displayCustomError, and the early
                    // return skips the dialog.
                    ressource.errorMessage?.let {
                        displayCustomError(ressource.errorMessage, this)
                        return@observe
                    }
                    // The dialog cannot be cancelled, so the user must pick one of two choices:
                    // the negative button goes back through onBackPressed, and the positive button
                    // retries.
                    val dialog = AlertDialog.Builder(this)
                            .setTitle(getString(R.string.load_data_error_alert_title))
                            .setMessage(getString(R.string.load_data_error_alert_message))
                            .setCancelable(false)
                            .setNegativeButton("Accueil"){
                                dialog, _ ->
                                onBackPressed()
                                dialog.dismiss()
                            }.setPositiveButton("Rafraîchir"){
                                dialog, _ ->

                                this.mTimesheetViewModel.getCurrentMonth().removeObservers(this)
                                // Retries with the same month and year captured by the first call.
                                this.observeMonth(month, year)

                                dialog.dismiss()
                            }.create()
                    dialog.show()
                    println(ressource.message)
                }
                else -> {}
            }
        })
        this.mTimesheetViewModel.httpGetMonth(month, year)
    }


    /**
     * Reuses the existing "calendar" fragment unless destroy is true or none exists. Otherwise it
     * removes the fix-date fragment, clears residual data in the view model and builds a new
     * CalendarFragment for givenMonth, which defaults to the current month. The calendar is not
     * added to the back stack, so Back on it reaches onBackPressed and finishes the activity.
     */
    fun displayCalendarFrag(destroy: Boolean = false, givenMonth: YearMonth = YearMonth.now(getZoneId())) {
        Log.wtf("displayCalendarFrag", "displayCalendarFrag")
        val calendarFragment = supportFragmentManager.findFragmentByTag("calendar")
        if (calendarFragment != null && !destroy) {
            Log.wtf("displayCalendarFrag", "frag not null")

            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.calendarContainer, calendarFragment, "calendar")
                    .commit()
        } else {
            Log.wtf("displayCalendarFrag", "frag null")

            getFixDateFrag()?.let { deleteFrag(it) }
            this.eraseResidualsData()
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.calendarContainer, CalendarFragment(this.mTimesheetViewModel, givenMonth), "calendar")
                    .commit()
        }
    }

    fun hideAnimationLayout() {
        binding.calendarMotion.visibility = View.GONE
        binding.timesheetProgressBar.visibility = View.GONE
    }

    /**
     * Switches the motion layout to secondTransition and runs it to its end. When the transition
     * completes, the listener hides the motion layout and the progress bar.
     */
    fun launchEndAnimation() {
        binding.calendarMotion.setTransition(R.id.secondTransition)
        binding.calendarMotion.transitionToEnd()
        binding.calendarMotion.addTransitionListener(object : MotionLayout.TransitionListener{
            override fun onTransitionStarted(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int
            ) {

            }

            override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
            ) {
            }

            override fun onTransitionCompleted(
                    motionLayout: MotionLayout?,
                    currentId: Int
            ) {
                hideAnimationLayout()
            }

            override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float
            ) {

            }
        })
    }


    /**
     * Returns null when no fragment tagged "fixdatefrag" is attached.
     */
    fun getFixDateFrag(): Fragment?{
        return supportFragmentManager.findFragmentByTag("fixdatefrag")
    }


    private fun deleteFrag(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commit()
    }

    /**
     * Like the other display methods that call addToBackStack(null), this lets Back restore
     * whatever screen was in the container before.
     */
    fun displaySummaryFragment() {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.calendarContainer, SummaryFragment())
                .addToBackStack(null)
                .commit()
    }

    private fun displayCalendarFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.calendarContainer, CalendarFragment(mTimesheetViewModel), "calendar")
                .commit()
    }

    /**
     * The "absences" tag is what onBackPressed uses to find this fragment and clear its data.
     */
    fun displayHistoryAbsencesFragment() {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.calendarContainer, HistoryAbsencesFragment(), "absences")
                .addToBackStack(null)
                .commit()
    }

    fun displayHistoryCraFragment() {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.calendarContainer, HistoryCraFragment(), "cra")
                .addToBackStack(null)
                .commit()
    }

    fun displayCraFragment() {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.calendarContainer, CraFragment())
                .addToBackStack(null)
                .commit()
    }

    /**
     * user.data is force-unwrapped, so callers must pass a Resource whose data is non-null, or a
     * NullPointerException is thrown. The "typefrag" tag names the fragment in the manager.
     */
    fun displayTypeFragment(onlyDisplayHno: Boolean = false, user: Resource<User>) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.calendarContainer, TypeFragment(onlyDisplayHno, user.data!!), "typefrag")
                .addToBackStack(null)
                .commit()
    }

    fun displayOvertimeWhatFragment(overtimeStatus: OvertimeStatus) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.calendarContainer, OvertimeWhatFragment(overtimeStatus))
                .addToBackStack(null)
                .commit()
    }

    fun displayModifyEventFragment(event: Event){
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.calendarContainer, ModifyEventFragment(event))
                .addToBackStack(null)
                .commit()
    }

    fun displayFixDateFragment(){
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.calendarContainer, FixMomentFragment(), "fixdatefrag")
                .addToBackStack(null)
                .commit()
    }

    /**
     * The file list reaches the fragment through its arguments bundle under the key
     * "cra_files_from_server", so the CraFileInfo items must be Parcelable.
     */
    fun displayClientCraFragment(files: ArrayList<CraFileInfo>){
        val bundle = Bundle()
        bundle.putParcelableArrayList("cra_files_from_server", files)
        val fragment = ClientCraFragment()
        fragment.arguments = bundle
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.calendarContainer, fragment, "clientcrafrag")
                .addToBackStack(null)
                .commit()
    }

    fun displayMoodFragment(){
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.calendarContainer, MoodFragment())
                .addToBackStack(null)
                .commit()
    }


    /**
     * Tagged "submitovertimefrag" so the fragment manager can look it up by that name.
     */
    fun displaySubmitOvertimeFragment(){
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.calendarContainer, SubmitOvertimeFragment(), "submitovertimefrag")
                .addToBackStack(null)
                .commit()
    }

    /**
     * Called by displayCalendarFrag before it creates a new calendar, so that calendar does not
     * start with data left over from earlier screens.
     */
    fun eraseResidualsData(){
        this.mTimesheetViewModel.clearResidualData()
    }

    /**
     * Authentication is removed through the view model before LoginActivity starts. Finishing this
     * activity keeps Back from returning to the timesheet.
     */
    fun backToLogin(){
        this.mTimesheetViewModel.removeAuthentication(this)
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

}
