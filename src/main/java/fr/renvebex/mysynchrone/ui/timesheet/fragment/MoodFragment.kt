/*
 * Collects a monthly mood from three rating bars and sends each rating change and the submit tap
 * to an activity-scoped MonthlyMoodViewModel. The view model is fetched in onCreate, before
 * onViewCreated wires the listeners and the observer. Its displayDialog LiveData controls an alert
 * that the user must acknowledge.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.FragmentMounthlyMoodBinding
import fr.renvebex.mysynchrone.viewmodel.timesheet.MonthlyMoodViewModel

class MoodFragment : Fragment() {
    private lateinit var monthlyMoodViewModel: MonthlyMoodViewModel

    private lateinit var localContext : Context

    private lateinit var binding : FragmentMounthlyMoodBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity gives every fragment of that activity the same view model
        // instance. Without a host activity, creation fails at once.
        monthlyMoodViewModel = activity?.let { ViewModelProvider(it).get(MonthlyMoodViewModel::class.java) } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept in a field because the dialog observer builds its AlertDialog from it.
        localContext = context!!
        binding = FragmentMounthlyMoodBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRatingBar()
        initButton()
        initObserver()
    }

    override fun onStart() {
        super.onStart()
        monthlyMoodViewModel = requireActivity().let { ViewModelProvider(it).get(MonthlyMoodViewModel::class.java) }
    }

    private fun initRatingBar() {
        binding.managerRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
            monthlyMoodViewModel.managerRatingBarChange(rating)
        }
        binding.projectRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
            monthlyMoodViewModel.projectRatingBarChange(rating)
        }
        binding.workingRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
            monthlyMoodViewModel.workingRatingBarChange(rating)
        }
    }

    private fun initButton() {
        binding.validationMonthlyMood.setOnClickListener {
            monthlyMoodViewModel.submitMonthlyMood()
        }
    }

    private fun initObserver() {
        // Tied to the view lifecycle, so the observer detaches when the view is destroyed and is
        // added again on the next onViewCreated.
        monthlyMoodViewModel.displayDialog.observe(viewLifecycleOwner, alertDialogDisplayObserver)
    }

    /**
     * False values are ignored. Only true shows a dialog, which back presses and outside taps
     * cannot cancel.
     */
    private val alertDialogDisplayObserver = Observer<Boolean> { displayValue ->
        if (displayValue) {
            val builder = AlertDialog.Builder(localContext)

            builder.setMessage(getString(R.string.monthly_mood_alert_message)).setCancelable(false).setPositiveButton("entendu") {
                // Tells the view model the alert was acknowledged, then closes it.
                dialog, _ -> monthlyMoodViewModel.cancelDisplay()
                dialog.dismiss()
            }
            builder.create().show()
        }
    }
}
