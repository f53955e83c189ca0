package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import fr.renvebex.mysynchrone.viewmodel.timesheet.TimesheetViewModel

//This base class holds the timesheet view model
//It allows us to share the timesheet view model between fragments

open class TimeSheetInterface : Fragment() {
    protected lateinit var timeSheetModel: TimesheetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the fragment has no activity, so subclasses can rely on timeSheetModel being
        // set after onCreate.
        timeSheetModel = activity?.let{
            ViewModelProvider(it)[TimesheetViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
    }

    override fun onStart() {
        super.onStart()
        // The activity returns the same instance again, so this only reassigns the shared view
        // model.
        timeSheetModel = ViewModelProvider(requireActivity())[TimesheetViewModel::class.java]
    }
}
