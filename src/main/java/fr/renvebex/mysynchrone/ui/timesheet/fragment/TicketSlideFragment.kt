/*
 * Lets the user pick a ticket count for each item from the shared SubmitOvertimeViewModel, shows
 * the running total, forwards a constraint number typed by the user, and submits. onViewCreated
 * first shows the starting total of 0, then wires the submit button and the constraint field, then
 * observes the item list. Each list the view model emits replaces the per-item counts and the
 * adapter. Adapter callbacks go through updateNumberOfTickets, which stores the count for that
 * position, passes it to the view model and shows the new sum.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import fr.renvebex.mysynchrone.databinding.FragmentTicketSlideBinding
import fr.renvebex.mysynchrone.ui.timesheet.adapter.OvertimeTicketAdapter
import fr.renvebex.mysynchrone.viewmodel.timesheet.SubmitOvertimeViewModel

class TicketSlideFragment : Fragment() {
    /**
     * Scoped to the host activity, so this fragment shares one view model instance with the
     * activity's other fragments.
     */
    private val submitOvertimeViewModel: SubmitOvertimeViewModel by activityViewModels()
    private lateinit var binding: FragmentTicketSlideBinding
    private var ticketsNumber: Int = 0
    private lateinit var ticketAdapter: OvertimeTicketAdapter
    /**
     * Holds one count per item of the latest list, indexed by adapter position, and is summed to
     * give ticketsNumber.
     */
    private lateinit var ticketsTab: IntArray


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTicketSlideBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ticketsNumber is still 0 here, so the total field starts at "0" before any item reports
        // a count.
        displayNumberOfTicket()
        initButtons()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.ticketScrollView.layoutManager = LinearLayoutManager(requireContext())

        val ticketObserver = Observer<ArrayList<String>> {
            // A new list starts every position back at zero, sized to the new item count.
            ticketsTab = IntArray(it.size) { 0 }
            ticketAdapter =
                OvertimeTicketAdapter(it, object : OvertimeTicketAdapter.TicketAdapterListener {
                    override fun setNumberOfTickets(numberOfTickets: Int, position: Int) {
                        updateNumberOfTickets(numberOfTickets, position)
                    }
                }, requireContext())
            binding.ticketScrollView.adapter = ticketAdapter
        }

        submitOvertimeViewModel.getTicketsRecyclerViewItems()
            .observe(viewLifecycleOwner, ticketObserver)
    }

    private fun initButtons() {
        binding.overtimeTicketSubmit.setOnClickListener {
            submitOvertimeViewModel.attachTicket()
            submitOvertimeViewModel.onSubmitClick(binding.ticketCommentContainer.text.toString(), "ticket")
        }

        binding.constraintNumberContainer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // An empty field counts as zero; any other text goes through toIntOrNull(), and text
                // that is not a whole number within Int range is ignored.
                val constraintNumber : Int = if (p0.toString() == "") { 0} else { p0.toString().toIntOrNull() ?: return }
                submitOvertimeViewModel.changeConstraint(constraintNumber)
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
    }

    fun updateNumberOfTickets(numberOfTickets: Int, position: Int) {
        // position must be below the size of the latest list, or this write throws; the adapter is
        // built from that same list.
        ticketsTab[position] = numberOfTickets
        submitOvertimeViewModel.updateNumberOfTicket(numberOfTickets, position)
        // The total is recomputed from every position, so a changed count is not counted twice:
        // counts [2, 0, 1] with position 1 set to 3 become [2, 3, 1], giving 6.
        ticketsNumber = ticketsTab.sum()
        binding.ticketsNumberContainer.text = ticketsNumber.toString()
    }

    private fun displayNumberOfTicket() {
        binding.ticketsNumberContainer.text = ticketsNumber.toString()
    }
}
