/*
 * Shows a scrollable history of absences next to the user's leave counters. Once the view exists,
 * the recycler view is set up and subscribes to history items from the inherited historyViewModel.
 * Observers for event codes, the user and absence events are then attached, and each successful
 * result is passed back to the view model. The history grows one year at a time: once right after
 * the first batch, then each time the user scrolls to the bottom. New rows appear because the
 * observer appends to the same list the adapter holds and then notifies the inserted range.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.FragmentHistoryAbsenceBinding
import fr.renvebex.mysynchrone.model.timesheet.AbsenceHistory
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import fr.renvebex.mysynchrone.ui.timesheet.adapter.AbsencesHistoryAdapter
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.makeInVisible
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.ErrorMessage
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import org.threeten.bp.LocalDate

class HistoryAbsencesFragment:
    HistoryAbstract() {
    private lateinit var binding: FragmentHistoryAbsenceBinding
    private lateinit var localContext: Context

    /**
     * The adapter receives this same list instance on the first delivery; later batches are
     * appended to it in place, so the adapter shows them without being rebuilt.
     */
    private var absencesHistory = ArrayList<AbsenceHistory>()
    /**
     * Decides whether the history observer builds a new adapter or appends to the current one;
     * clearData sets it back to true so the next delivery rebuilds.
     */
    private var isFirstYear = true
    private lateinit var absencesHistoryAdapter: AbsencesHistoryAdapter
    private lateinit var historyViewManager: RecyclerView.LayoutManager
    /**
     * Number of items already announced to the adapter, used as the start position of the next
     * inserted range.
     */
    private var lastSize = 0

    /**
     * Keeps a second generic load-error dialog from opening while one is shown; either dialog
     * button clears it.
     */
    private var isAlertDialogInDisplay = false
    private val absencesHistoryObserver =
        Observer<ArrayList<AbsenceHistory>> { absencesHistory ->
            if(isFirstYear) {
                isFirstYear = false
                this.absencesHistory = absencesHistory
                absencesHistoryAdapter = AbsencesHistoryAdapter(this.absencesHistory, localContext)
                binding.absenceHistoryRecyclerView.adapter = absencesHistoryAdapter
                lastSize = absencesHistoryAdapter.itemCount
                loadMoreAbsence()
            } else {
                // minus drops every received entry equal to one already held, so a re-sent full
                // list adds only its new entries. Example: 5 held, 8 received including those 5,
                // so 3 are appended, range (5, 3) is notified, and lastSize becomes 8.
                val itemsJustReceived = absencesHistory.minus(this.absencesHistory)
                this.absencesHistory.addAll(itemsJustReceived)
                // The whole range appended at the old end position is signalled; lastSize is then
                // moved to the new count.
                binding.absenceHistoryRecyclerView.adapter!!.notifyItemRangeInserted(lastSize, itemsJustReceived.size)
                lastSize = absencesHistoryAdapter.itemCount
            }
        }

    private val userObserver =
        Observer<Resource<User>> { resource ->
            when(resource.status) {
                Status.SUCCESS -> {
                    resource.data?.let { setUserData(it) }
                }
                Status.ERROR -> {

                    System.out.println(resource.message)
                    // Only this exact message sends the user back to login through the activity;
                    // any other error is only printed.
                    if(resource.message == "on coupe tout roger") {
                        (activity as TimesheetActivity).backToLogin()
                    }
                }
                Status.LOADING -> {}
                else -> {}
            }
        }

    private val eventObserver =
        Observer<Resource<List<Event>>> { resource ->
            when(resource.status) {
                Status.SUCCESS -> {
                    // The event list itself is not used here; the view model is only told that the
                    // events arrived.
                    historyViewModel.eventsReceive()
                }
                Status.ERROR -> {
                    displayDialogForLoadingError(resource.errorMessage)
                    System.out.println(resource.message)
                }
                Status.LOADING -> {}
                else -> {}
            }
        }
    private val codeEventsObserver =
        Observer<Resource<List<EventCode>>> { resource ->
            when(resource.status) {
                Status.SUCCESS -> {
                    historyViewModel.codeEventsReceive(ArrayList(resource.data))
                }
                Status.ERROR -> {
                    displayDialogForLoadingError(resource.errorMessage)
                    System.out.println(resource.message)
                }
                Status.LOADING -> {}
                else -> {}
            }
        }

    /**
     * A non-null errorMessage goes to displayCustomError and leaves the flag unset; otherwise a
     * non-cancelable dialog offers a way home (back) or a retry.
     */
    private fun displayDialogForLoadingError(errorMessage: ErrorMessage?) {
        if(!isAlertDialogInDisplay) {
            if(errorMessage != null)
                displayCustomError(errorMessage, requireContext())
            else {
                val alertDialog = AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.load_data_error_alert_title))
                    .setMessage(getString(R.string.load_data_error_alert_message))
                    .setCancelable(false)
                    .setNegativeButton("Accueil") { dialog, _ ->
                        isAlertDialogInDisplay = false
                        back()
                        dialog.dismiss()
                    }
                    .setPositiveButton("Rafraîchir") { dialog, _ ->
                        isAlertDialogInDisplay = false
                        // Retry runs initObservers again, calling the three view model getters and
                        // observing what they return.
                        initObservers()
                        dialog.dismiss()
                    }.create()
                // The flag is set before show, so an error arriving while the dialog is open is
                // ignored.
                isAlertDialogInDisplay = true
                alertDialog.show()
            }
        }

    }

    private fun displayLegendDialog() {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_history_legend,
            null
        )
        val alertDialog = AlertDialog.Builder(context as Context)
            .setView(view)
            .setNegativeButton(getString(R.string.close), null)
            .show()

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            alertDialog.dismiss()
        }
    }
        /**
         * Clears first, so isFirstYear is true again and the view model data is reset before the
         * activity's back navigation runs.
         */
        private fun back() {
        clearData()
        (requireActivity() as TimesheetActivity).onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws if the fragment has no context, before the cast below stores it for the adapter
        // and layout manager.
        context!!
        localContext = context as Context

        // Inflated with the fragment's own layoutInflater and not attached to the container; the
        // fragment machinery adds the returned root.
        binding = FragmentHistoryAbsenceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initObservers, so the layout manager and history observer are in place
        // before any data request can return.
        initRecyclerView()
        initObservers()
        // The remainder views start hidden; setUserData shows them only when the user qualifies.
        binding.remaindersDays.visibility = View.GONE
        binding.remaindersDaysCount.visibility = View.GONE
        binding.remaindersDaysCountTitle.visibility = View.GONE

        binding.information.setOnClickListener {
            displayLegendDialog()
        }
    }

    private fun initObservers() {
        historyViewModel.getAllEventCodes().observe(viewLifecycleOwner, codeEventsObserver)
        historyViewModel.getUser().observe(viewLifecycleOwner, userObserver)
        historyViewModel.getAbsenceEvents().observe(viewLifecycleOwner, eventObserver)

    }


    /**
     * Initialisation du recyclerview qui affiche l'historique.
     */
    private fun initRecyclerView() {
        // use a linear layout manager
        historyViewManager = LinearLayoutManager(localContext)
        binding.absenceHistoryRecyclerView.layoutManager = historyViewManager

        binding.absenceHistoryRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // canScrollVertically(1) is false at the bottom, and dy > 0 requires a downward
                // scroll, so layout passes with dy 0 do not load another year.
                if(!recyclerView.canScrollVertically(1) && dy > 0) {
                    loadMoreAbsence()
                }
            }
        })

        // Tied to viewLifecycleOwner, so deliveries stop once the view is destroyed.
        historyViewModel.getAbsenceHistoryItems().observe(viewLifecycleOwner, absencesHistoryObserver)
    }

    fun clearData() {
        isFirstYear = true
        historyViewModel.clearData()
    }

    private fun loadMoreAbsence() {
        historyViewModel.loadOneMoreYear()
    }

    private fun makeGoneRemainingDays() {
        binding.remainingDays.makeInVisible()
        binding.remainingDaysCount.makeInVisible()
        binding.remainingDaysCountTitle.makeInVisible()
    }

    private fun makeVisibleRemainingDays() {
        binding.remainingDays.makeVisible()
        binding.remainingDaysCount.makeVisible()
        binding.remainingDaysCountTitle.makeVisible()
    }

    private fun makeGoneRemainingRtt() {
        binding.remainingDaysRtt.makeInVisible()
        binding.remainingDaysCountRtt.makeInVisible()
        binding.remainingDaysCountRttTitle.makeInVisible()
    }

    private fun makeVisibleRemainingRtt() {
        binding.remainingDaysRtt.makeVisible()
        binding.remainingDaysCountRtt.makeVisible()
        binding.remainingDaysCountRttTitle.makeVisible()
    }

    /**
     * The rtt and cp totals are always written. Both remaining sections are hidden first and then
     * shown by month. Example: in April (month 4), remaining days show (1..5) but remaining RTT
     * stays hidden (1..3). Remainder views appear only when displayRemainderCounter is set and
     * remainder is positive. If the flag is set but remainder is null or not positive, their
     * visibility is left as it was.
     */
    private fun setUserData(user: User) {
        binding.rtt.text = user.rtt.toString()
        binding.cp.text = user.cp.toString()

        makeGoneRemainingDays()
        makeGoneRemainingRtt()

        // The texts are filled even while hidden, so they are current whenever the views are
        // shown.
        binding.remainingDaysCount.text = user.beforeJune.toString()
        binding.remainingDaysCountRtt.text = user.remainderRtt.toString()

        if(areWeAreBetweenGivenMonthValue(1, 3)) {
            makeVisibleRemainingRtt()
            binding.remainingDaysCountRtt.text = user.remainderRtt.toString()
        }

        if(areWeAreBetweenGivenMonthValue(1, 5)) {
            makeVisibleRemainingDays()
            binding.remainingDaysCount.text = user.beforeJune.toString()
        }

        if (user.displayRemainderCounter) {
            if (user.remainder != null && user.remainder > 0f)
            {
                binding.remaindersDays.visibility = View.VISIBLE
                binding.remaindersDaysCount.visibility = View.VISIBLE
                binding.remaindersDaysCountTitle.visibility = View.VISIBLE

                binding.remaindersDaysCount.text = user.remainder.toString()
            }
        }
        else {
            binding.remaindersDays.visibility = View.GONE
            binding.remaindersDaysCount.visibility = View.GONE
            binding.remaindersDaysCountTitle.visibility = View.GONE
        }
    }

    /**
     * Both bounds are inclusive, and the month comes from the device's current date in its default
     * time zone.
     */
    private fun areWeAreBetweenGivenMonthValue(firstMonthValue: Int, secondMonthValue: Int): Boolean {
        val todayDate = LocalDate.now()
        return todayDate.monthValue in firstMonthValue..secondMonthValue
    }

}
