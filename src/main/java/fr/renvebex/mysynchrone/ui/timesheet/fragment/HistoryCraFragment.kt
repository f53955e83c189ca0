/*
 * Shows a scrollable history of timesheet entries one month at a time, fed by LiveData from a
 * HistoryCraViewModel shared with the host activity. Once the view exists, the list is given its
 * layout manager, observers are attached, and the month arrows are wired. Loaded month data,
 * events and event codes are handed back to the view model, which produces the list items shown by
 * the adapter. An arrow tap disables both arrows until a new item list arrives. Load errors become
 * view-model dialog state, which is shown either as a custom error or as a dialog offering home or
 * refresh.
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
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.FragmentHistoryCraBinding
import fr.renvebex.mysynchrone.model.timesheet.CraTabRecyclerViewItem
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.Month
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import fr.renvebex.mysynchrone.ui.timesheet.adapter.CraItemAdapter
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.ErrorDisplay
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.timesheet.HistoryCraViewModel
import java.util.Locale
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

class HistoryCraFragment : HistoryAbstract() {
    private lateinit var binding: FragmentHistoryCraBinding
    private lateinit var historyCraViewModel: HistoryCraViewModel
    private lateinit var craHistoryViewManager: RecyclerView.LayoutManager
    private lateinit var craHistoryAdapter: CraItemAdapter

    /**
     * Gives the full French month name, e.g. March formats as "mars", which the title observer
     * capitalizes to "Mars".
     */
    private val monthTitleFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM").withLocale(
        Locale.FRENCH)
    /**
     * Set once when the fragment is constructed; the arrow visibility checks compare the displayed
     * month against this value and the month one year before it.
     */
    private val firstMonthToDisplay: YearMonth = YearMonth.now()

    /**
     * Observers
     */

    private val craHistoryObserver = Observer<List<CraTabRecyclerViewItem.CraTab>>{ craTabList ->
        binding.craHistoryProgressBar.makeGone()
        // Each emission builds a new adapter over a copy of the list, then re-enables the arrows
        // that a tap in initButtons disabled.
        craHistoryAdapter = CraItemAdapter(ArrayList(craTabList), requireContext())
        binding.craHistoryRecyclerView.adapter = craHistoryAdapter
        binding.previousMonthArrowHCra.isClickable = true
        binding.nextMonthArrowHCra.isClickable = true
    }

    private val monthObserver = Observer<Resource<Month?>> { monthResource ->
        when (monthResource.status) {
            Status.LOADING -> {
                // display spinner and clear recycler view
                binding.craHistoryRecyclerView.adapter = CraItemAdapter(arrayListOf(), requireContext())
                binding.craHistoryProgressBar.makeVisible()
            }
            // A success without data is ignored, so nothing reaches the view model.
            Status.SUCCESS -> monthResource.data?.let{ historyCraViewModel.monthReceive(it) }
            Status.ERROR -> {
                // The message may be null, in which case the dialog observer shows the generic
                // home/refresh dialog instead of a custom error.
                historyCraViewModel.displayAlertDialog(monthResource.errorMessage)
                println(monthResource.message)
            }
            else -> {}
        }
    }

    private val eventObserver = Observer<Resource<List<Event>?>> { resource ->
        when (resource.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                // The events are passed on first, so the item list built by the view model can
                // include them before the list observer is attached.
                historyCraViewModel.eventsReceive()
                historyCraViewModel.getCraHistoryItems().observe(viewLifecycleOwner, craHistoryObserver)
            }
            Status.ERROR -> {
                historyCraViewModel.displayAlertDialog(resource.errorMessage)
                println(resource.message)
            }
            else -> {}
        }
    }


    private val codeEventsObserver = Observer<Resource<List<EventCode>?>> { resource ->
        when (resource.status) {
            Status.LOADING -> { }
            Status.SUCCESS -> {
                // Assumes the data is non-null on success.
                val codes = ArrayList(resource.data!!)
                historyCraViewModel.codeEventsReceive(codes)
                // The codes may arrive after the events: the list is then rebuilt here.
                historyCraViewModel.getCraHistoryItems().observe(viewLifecycleOwner, craHistoryObserver)
            }
            Status.ERROR -> {
                historyCraViewModel.displayAlertDialog(resource.errorMessage)
                println(resource.message)
            }
            else -> {}
        }
    }

    private val monthToDisplayObserver = Observer<YearMonth> { month ->
        binding.monthYearTextHCra.text = getString(R.string.cra_month_title_placeholder, monthTitleFormatter.format(month.month).capitalize(), month.year)
        // On the starting month the next arrow is hidden, so the user cannot move past it.
        if (month == firstMonthToDisplay) {
            binding.nextMonthArrowHCra.makeGone()
        } else {
            binding.nextMonthArrowHCra.makeVisible()
        }
        // Exactly twelve months back, the previous arrow is hidden, so at most thirteen months can
        // be reached with the arrows.
        if (month == firstMonthToDisplay.minusYears(1)) {
            binding.previousMonthArrowHCra.makeGone()
        } else {
            binding.previousMonthArrowHCra.makeVisible()
        }
    }

    private var isAlertDialogInDisplayObserver = Observer<ErrorDisplay> { errorDisplay ->
        if (errorDisplay.isAlertDialogInDisplay) {
            if (errorDisplay.errorMessage != null) {
                displayCustomError(errorDisplay.errorMessage!!, requireContext())
            }
            else {
                val dialog = AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.load_data_error_alert_title))
                    .setMessage(getString(R.string.load_data_error_alert_message))
                    .setCancelable(false)
                    .setNegativeButton("Accueil") { dialog, _ ->
                        historyCraViewModel.alertDialogClear()
                        backHome()
                        dialog.dismiss()
                    }
                    .setPositiveButton("Rafraîchir") { dialog, _ ->
                        historyCraViewModel.alertDialogClear()
                        historyCraViewModel.reload()
                        dialog.dismiss()
                    }
                    .create()
                dialog.show()
            }
        }
    }

    private fun backHome() {
        (activity as TimesheetActivity).destroyData()
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so its state is shared with that activity and
        // outlives this fragment's view. A missing activity throws.
        historyCraViewModel = activity?.let {
            ViewModelProvider(it).get(HistoryCraViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHistoryCraBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager must be set before the observers run, because LiveData can deliver a
        // stored value at once and attach an adapter.
        initRecyclerView()
        initObservers()
        initButtons()
    }


    private fun initObservers() {
        // Every observer is tied to the view lifecycle, so none of them touches the binding after
        // the view is destroyed.
        historyCraViewModel.getIsAlertDialogInDisplay().observe(viewLifecycleOwner, isAlertDialogInDisplayObserver)
        historyCraViewModel.getMonthToDisplay().observe(viewLifecycleOwner, monthToDisplayObserver)
        historyCraViewModel.getMonth().observe(viewLifecycleOwner, monthObserver)
        historyCraViewModel.getAllEvents().observe(viewLifecycleOwner, eventObserver)
        historyCraViewModel.getAllEventCodes().observe(viewLifecycleOwner, codeEventsObserver)
        historyCraViewModel.getCraHistoryItems().observe(viewLifecycleOwner, craHistoryObserver)
    }

    private fun initButtons() {
        binding.previousMonthArrowHCra.setOnClickListener {
            // Both arrows stay unclickable until craHistoryObserver receives the next list, so
            // repeated taps cannot queue several month changes.
            binding.previousMonthArrowHCra.isClickable = false
            binding.nextMonthArrowHCra.isClickable = false
            historyCraViewModel.previousMonthClick()
        }
        binding.nextMonthArrowHCra.setOnClickListener {
            binding.previousMonthArrowHCra.isClickable = false
            binding.nextMonthArrowHCra.isClickable = false
            historyCraViewModel.nextMonthClick()
        }
    }

    private fun initRecyclerView() {
        // The list uses a vertical linear layout.
        craHistoryViewManager = LinearLayoutManager(requireContext())
        binding.craHistoryRecyclerView.apply {
            layoutManager = craHistoryViewManager
        }
    }
}
