/*
 * Shows a list of constraint strings from the activity-scoped SubmitOvertimeViewModel and sends
 * the user's edits back to it. onCreateView inflates the binding, and onViewCreated then wires the
 * inputs and the list, both of which need that binding. Each change in the number field is sent to
 * changeConstraint, and the submit button passes the comment text with the tag "constraint" to
 * onSubmitClick.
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
import fr.renvebex.mysynchrone.databinding.FragmentConstraintSlideBinding
import fr.renvebex.mysynchrone.ui.timesheet.adapter.OvertimeConstraintAdapter
import fr.renvebex.mysynchrone.viewmodel.timesheet.SubmitOvertimeViewModel

class ConstraintSlideFragment : Fragment() {

    private lateinit var binding: FragmentConstraintSlideBinding
    private lateinit var constraintAdapter: OvertimeConstraintAdapter

    private val submitOvertimeViewModel: SubmitOvertimeViewModel by activityViewModels()

    /**
     * Each emitted list gets a brand-new adapter that replaces the old one rather than updating it
     * in place.
     */
    private val constraintObserver = Observer<ArrayList<String>> { list ->
        constraintAdapter = OvertimeConstraintAdapter(list, requireContext())
        binding.constraintRecyclerView.adapter = constraintAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConstraintSlideBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initButtons()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.constraintRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Using viewLifecycleOwner stops updates when the view is destroyed, and a recreated view
        // subscribes afresh without piling up observers.
        submitOvertimeViewModel.getConstraintRecyclerViewItems().observe(viewLifecycleOwner, constraintObserver)
    }

    private fun initButtons() {
        binding.overtimeConstraintSubmit.setOnClickListener {
            // The comment text is read at click time, so it is whatever the field holds when the
            // button is pressed.
            submitOvertimeViewModel.onSubmitClick(binding.constraintCommentContainer.text.toString(), "constraint")
        }

        binding.constraintNumberContainer.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // An empty field counts as 0; any other text goes through toIntOrNull(), and text
                // that is not a whole number within Int range also counts as 0.
                val amount = if (p0.toString().isEmpty()) 0 else p0.toString().toIntOrNull() ?: 0
                submitOvertimeViewModel.changeConstraint(amount)
            }

            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }
}
