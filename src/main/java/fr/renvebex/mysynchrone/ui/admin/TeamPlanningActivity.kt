/*
 * Shows a month grid for up to six team members chosen by the manager, loaded through a chain of
 * LiveData observers. The current admin's answer asks for the team, and choosing members or
 * changing month asks for each member's month. Each month answer then asks for that member's
 * events, days and half-days. Answers land in maps keyed by matricule, and a row is drawn only
 * once all three lists and the event codes are present. The month id kept per member discards
 * answers for a month no longer shown, and the loading animation ends when both the team and the
 * event codes have arrived.
 */
package fr.renvebex.mysynchrone.ui.admin

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ActivityTeamPlanningBinding
import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserDays
import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserEvents
import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserHalfDays
import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserMonth
import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserSelected
import fr.renvebex.mysynchrone.model.timesheet.Day
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.ui.admin.adapter.TeamDayHeaderAdapter
import fr.renvebex.mysynchrone.ui.admin.adapter.TeamMonthAdapter
import fr.renvebex.mysynchrone.ui.admin.dialog.SelectTeamUserDialog
import fr.renvebex.mysynchrone.utils.VerticalTextView
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.utils.zoneId
import fr.renvebex.mysynchrone.viewmodel.admin.TeamPlanningActivityViewModel
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import java.util.Locale

/**
 * Team planning of a manager: one month row per selected team member (at most 6, picked in
 * SelectTeamUserDialog), each half-day coloured by its event type, and arrows to change month.
 */
class TeamPlanningActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTeamPlanningBinding
    private lateinit var teamPlanningViewModel: TeamPlanningActivityViewModel

    /**
     * Set by SelectTeamUserDialog: the whole team, the members to display flagged isSelected.
     */
    var selectedUserList: ArrayList<TeamUserSelected> = ArrayList()

    /**
     * The team as the last teamObserver success left it, every entry unselected; this is the list
     * the selection dialog receives.
     */
    private val teamUsers = ArrayList<TeamUserSelected>()
    private var eventCodes = ArrayList<EventCode>()
    /**
     * With isTeamLoaded, it gates the end of the loading animation, and no row is drawn before it
     * is set because TeamMonthAdapter needs the codes.
     */
    private var isEventCodeLoaded = false
    /**
     * Keeps the member button from opening the dialog before the team has arrived.
     */
    private var isTeamLoaded = false

    /**
     * Starts at the current month in zoneId and moves by one month per arrow tap.
     */
    private var monthToDisplay: YearMonth = YearMonth.now(zoneId)
    private val monthTitleFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("MMMM").withLocale(Locale.FRENCH)

    // Members whose rows are displayed, in the order of the six rows
    private val displayedUsers = ArrayList<User>()

    // Data received for the displayed month, by matricule
    private val usersDays = HashMap<String, List<Day>>()
    private val usersEvents = HashMap<String, List<Event>>()
    private val usersHalfDays = HashMap<String, List<HalfDay>>()
    /** The id of the month shown for each member: an answer for another month is dropped. */
    private val usersMonthIds = HashMap<String, Int>()

    /**
     * Six rows and six name views kept index-aligned with displayedUsers, so member i uses row i
     * and name view i.
     */
    private lateinit var userMonthRows: List<RecyclerView>
    private lateinit var userNameViews: List<VerticalTextView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Empêche l'utilisateur de faire une capture d'écran
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        binding = ActivityTeamPlanningBinding.inflate(layoutInflater)
        setContentView(binding.root)

        teamPlanningViewModel = ViewModelProvider(this).get(TeamPlanningActivityViewModel::class.java)

        changeStatusBarColor()
        // Must run before the observers are registered, because their callbacks index
        // userMonthRows and userNameViews, which are lateinit.
        initViews()
        displayMonthHeader()

        // The loader stays hidden until members are asked for; the first wait is shown by
        // planningMotion, which launchEndAnimation ends.
        binding.teamPlanningLoader.makeGone()
        // The team request waits for the admin's answer, while the event codes are asked for at
        // the same time.
        teamPlanningViewModel.getCurrentAdmin().observe(this, currentAdminObserver)
        teamPlanningViewModel.getAllEventCode().observe(this, eventCodeObserver)
    }

    //On change la couleur du statusbar
    private fun changeStatusBarColor() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.admin_yellow)
    }

    private fun initViews() {
        userMonthRows = listOf(
            binding.userMonth1, binding.userMonth2, binding.userMonth3,
            binding.userMonth4, binding.userMonth5, binding.userMonth6
        )
        userNameViews = listOf(
            binding.verticalTextView, binding.verticalTextView2, binding.verticalTextView3,
            binding.verticalTextView4, binding.verticalTextView5, binding.verticalTextView6
        )
        // Jours du mois et demi-journées s'affichent en ligne
        binding.daysListRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        userMonthRows.forEach {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }
        // Rows stay hidden until a member's data fills them.
        hideUserRows()

        binding.selectTeamMember.setOnClickListener {
            if (isTeamLoaded) {
                SelectTeamUserDialog(this, teamUsers).show(supportFragmentManager, "selectTeamUser")
            }
        }
        binding.leftArrow.setOnClickListener {
            // The header is redrawn and every member asked again. Late answers for the old month
            // fail the checks in the month and data observers and are dropped.
            monthToDisplay = monthToDisplay.minusMonths(1)
            displayMonthHeader()
            loadAllDataForSelectedUser()
        }
        binding.rightArrow.setOnClickListener {
            monthToDisplay = monthToDisplay.plusMonths(1)
            displayMonthHeader()
            loadAllDataForSelectedUser()
        }
    }

    private fun hideUserRows() {
        userMonthRows.forEach { it.makeGone() }
        userNameViews.forEach { it.makeGone() }
    }

    /**
     * Writes the month title and one header per day of the month, e.g. "L\n1".
     */
    private fun displayMonthHeader() {
        // capitalize raises the first letter of the French month name, for example "mars" to
        // "Mars", and the string resource joins it with the year.
        binding.monthHeaderText.text = getString(
            R.string.cra_month_title_placeholder,
            monthTitleFormatter.format(monthToDisplay).capitalize(),
            monthToDisplay.year
        )
        val dayHeaders = ArrayList<String>()
        // Gives one header per day, so 28 to 31 entries. 1 March 2024 is a Friday, which gives
        // "V\n1" from the narrow French day name.
        for (day in 1..monthToDisplay.lengthOfMonth()) {
            val dayOfWeek = monthToDisplay.atDay(day).dayOfWeek
            dayHeaders.add("${dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.FRENCH).toUpperCase()}\n$day")
        }
        binding.daysListRv.adapter = TeamDayHeaderAdapter(dayHeaders, this)
    }

    /**
     * Called by SelectTeamUserDialog and by the arrows: asks the displayed month of every selected
     * member; each answer then asks its events, days and half-days.
     */
    fun loadAllDataForSelectedUser() {
        // Everything from the previous selection or month is dropped first, so rows reappear only
        // as fresh answers arrive.
        displayedUsers.clear()
        usersDays.clear()
        usersEvents.clear()
        usersHalfDays.clear()
        usersMonthIds.clear()
        hideUserRows()

        // Takes at most six members, in their order in selectedUserList; selections past the row
        // count are ignored.
        selectedUserList.filter { it.isSelected }.take(userMonthRows.size).forEach {
            displayedUsers.add(it.user)
        }
        // With nothing selected, no request is made and all rows stay hidden.
        if (displayedUsers.isEmpty()) {
            binding.teamPlanningLoader.makeGone()
            return
        }

        binding.teamPlanningLoader.makeVisible()
        displayedUsers.forEachIndexed { index, user ->
            userNameViews[index].text = "${user.firstname} ${user.lastname}"
            // Every member's answer goes through the same teamUserMonthObserver, which tells
            // members apart by the answer's user field, not by the call that asked.
            teamPlanningViewModel.getTeamUserMonth(
                monthToDisplay.monthValue,
                monthToDisplay.year,
                user.matricule
            ).observe(this, teamUserMonthObserver)
        }
    }

    /**
     * Matches by matricule, so answers for a member removed from the selection are ignored.
     */
    private fun isDisplayed(matricule: String): Boolean =
        displayedUsers.any { it.matricule == matricule }

    /**
     * Displays the row of a member once its days, events and half-days and the event codes are
     * all there; the loader goes when every displayed member has a row.
     */
    private fun displayUserMonthIfReady(matricule: String) {
        val days = usersDays[matricule]
        val events = usersEvents[matricule]
        val halfDays = usersHalfDays[matricule]
        // A missing list means another answer is still due; the last one to arrive, or
        // eventCodeObserver, calls this again.
        if (!isEventCodeLoaded || days == null || events == null || halfDays == null) {
            return
        }
        // -1 when the member was removed from the display after the answer was accepted.
        val index = displayedUsers.indexOfFirst { it.matricule == matricule }
        if (index == -1) {
            return
        }
        // Days are sorted by dateAt, and each list is copied into a new ArrayList rather than
        // handing the map's lists to the adapter.
        userMonthRows[index].adapter = TeamMonthAdapter(
            ArrayList(days.sortedBy { it.dateAt }),
            ArrayList(events),
            eventCodes,
            ArrayList(halfDays),
            this
        )
        userMonthRows[index].makeVisible()
        userNameViews[index].makeVisible()

        // The loader goes only when every displayed index has a visible row, for example after the
        // third row appears when three members are shown.
        if (displayedUsers.indices.all { userMonthRows[it].visibility == View.VISIBLE }) {
            binding.teamPlanningLoader.makeGone()
        }
    }

    /**
     * Only errorMessage reaches the user, through displayCustomError; message is printed to
     * standard output.
     */
    private fun displayError(resource: Resource<*>) {
        resource.errorMessage?.let { displayCustomError(it, this) }
        println(resource.message)
    }

    /**
     * On success it asks for the team of the displayed month as "year-month" without zero padding,
     * so March 2024 gives "2024-3".
     */
    private val currentAdminObserver = Observer<Resource<User>> { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                teamPlanningViewModel.getTeamUser("${monthToDisplay.year}-${monthToDisplay.monthValue}")
                    .observe(this, teamObserver)
            }
            Status.ERROR -> displayError(resource)
            else -> {}
        }
    }

    /**
     * Each success replaces teamUsers with fresh unselected entries; selectedUserList is left as
     * it was.
     */
    private val teamObserver = Observer<Resource<List<User>>> { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                teamUsers.clear()
                resource.data?.forEach { teamUsers.add(TeamUserSelected(it, false)) }
                isTeamLoaded = true
                launchEndAnimationIfLoaded()
            }
            Status.ERROR -> displayError(resource)
            else -> {}
        }
    }

    private val eventCodeObserver = Observer<Resource<List<EventCode>>> { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                // A success without data is ignored, and codes not yet loaded keep every row
                // undrawn.
                resource.data?.let {
                    eventCodes = ArrayList(it)
                    isEventCodeLoaded = true
                    launchEndAnimationIfLoaded()
                    // The keys of usersDays are the members with at least their days loaded, and
                    // they are retried now; the others retry when their own answers arrive.
                    usersDays.keys.toList().forEach { matricule -> displayUserMonthIfReady(matricule) }
                }
            }
            Status.ERROR -> displayError(resource)
            else -> {}
        }
    }

    private val teamUserMonthObserver = Observer<Resource<TeamUserMonth>> { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                resource.data?.let {
                    // Only a month still asked for is taken
                    if (isDisplayed(it.user) && it.month.month == monthToDisplay.monthValue
                        && it.month.year == monthToDisplay.year) {
                        // Later answers must carry this id. For example, after moving from March
                        // to April, a late March events answer has March's id and is dropped.
                        usersMonthIds[it.user] = it.month.id
                        // The three requests run in parallel, and whichever answer arrives last
                        // triggers the display.
                        teamPlanningViewModel.getTeamUserEventOfMonth(it.user, it.month.id)
                            .observe(this, teamUserEventsObserver)
                        teamPlanningViewModel.getTeamUserDay(it.user, it.month.id)
                            .observe(this, teamUserDaysObserver)
                        teamPlanningViewModel.getTeamUserHalfday(it.user, it.month.id)
                            .observe(this, teamUserHalfDaysObserver)
                    }
                }
            }
            Status.ERROR -> {
                // A failure for any member hides the loader even while other rows are still
                // loading.
                binding.teamPlanningLoader.makeGone()
                displayError(resource)
            }
            else -> {}
        }
    }

    private val teamUserEventsObserver = Observer<Resource<TeamUserEvents>> { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                resource.data?.let {
                    // Same filter as the days and half-days observers: the member must be
                    // displayed and the month id must be the one recorded for it.
                    if (isDisplayed(it.user) && usersMonthIds[it.user] == it.monthId) {
                        usersEvents[it.user] = it.events
                        displayUserMonthIfReady(it.user)
                    }
                }
            }
            Status.ERROR -> {
                binding.teamPlanningLoader.makeGone()
                displayError(resource)
            }
            else -> {}
        }
    }

    private val teamUserDaysObserver = Observer<Resource<TeamUserDays>> { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                resource.data?.let {
                    if (isDisplayed(it.user) && usersMonthIds[it.user] == it.monthId) {
                        // The days list replaces any earlier one for this member only when the ids
                        // match.
                        usersDays[it.user] = it.days
                        displayUserMonthIfReady(it.user)
                    }
                }
            }
            Status.ERROR -> {
                binding.teamPlanningLoader.makeGone()
                displayError(resource)
            }
            else -> {}
        }
    }

    private val teamUserHalfDaysObserver = Observer<Resource<TeamUserHalfDays>> { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                resource.data?.let {
                    if (isDisplayed(it.user) && usersMonthIds[it.user] == it.monthId) {
                        // The half-days list likewise replaces any earlier one only when the ids
                        // match.
                        usersHalfDays[it.user] = it.halfDays
                        displayUserMonthIfReady(it.user)
                    }
                }
            }
            Status.ERROR -> {
                binding.teamPlanningLoader.makeGone()
                displayError(resource)
            }
            else -> {}
        }
    }

    private fun launchEndAnimationIfLoaded() {
        // The visibility test stops a second run once hideAnimationLayout has set the layout to
        // GONE, for example when a team answer arrives after the animation ended.
        if (isTeamLoaded && isEventCodeLoaded && binding.planningMotion.visibility == View.VISIBLE) {
            launchEndAnimation()
        }
    }

    /**
     * Hides both the motion layout and its progress bar; from then on launchEndAnimationIfLoaded
     * no longer starts the animation.
     */
    fun hideAnimationLayout() {
        binding.planningMotion.visibility = View.GONE
        binding.timesheetProgressBar.visibility = View.GONE
    }

    /**
     * Ends the loading animation once the team and the event codes are there, then hides it.
     */
    fun launchEndAnimation() {
        // Plays planningTransition to its end state; only the completion callback acts, by hiding
        // the layout, and the other callbacks are left empty.
        binding.planningMotion.setTransition(R.id.planningTransition)
        binding.planningMotion.transitionToEnd()
        binding.planningMotion.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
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
}
