/*
 * Gives subclasses a HistoryViewModel taken from the hosting activity's store, so fragments of one
 * activity share an instance. onCreate throws if no activity is attached, and onStart fetches the
 * same instance again.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import fr.renvebex.mysynchrone.viewmodel.timesheet.HistoryViewModel

abstract class HistoryAbstract : Fragment() {

    protected lateinit var historyViewModel: HistoryViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            historyViewModel = ViewModelProvider(it).get(HistoryViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onStart() {
        super.onStart()
        historyViewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
    }
}
