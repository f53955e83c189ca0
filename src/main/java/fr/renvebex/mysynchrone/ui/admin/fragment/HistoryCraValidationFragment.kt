/*
 * Displays a list of CraMonthAction items taken from the view model shared with the host activity.
 * Once the view is created, the progress bar is shown and the list hidden, the list gets a
 * vertical layout manager, and then the month-action LiveData is observed. Only a SUCCESS result
 * with non-null data builds an adapter and swaps the progress bar for the list. Any other status
 * leaves the loading state on screen.
 */
package fr.renvebex.mysynchrone.ui.admin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.FragmentHistoryCraValidationBinding
import fr.renvebex.mysynchrone.model.admin.CraMonthAction
import fr.renvebex.mysynchrone.ui.admin.adapter.CraValidationHistoryAdapter
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.admin.AdminActivityViewModel

class HistoryCraValidationFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment reads the same LiveData instances as the other
     * fragments in AdminActivity.
     */
    private val adminViewModel: AdminActivityViewModel by activityViewModels()
    private lateinit var binding: FragmentHistoryCraValidationBinding

    private lateinit var craValidationHistoryAdapter: CraValidationHistoryAdapter
    private lateinit var craValidationHistoryViewManager: RecyclerView.LayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is not passed, so the inflated root is not attached here; the fragment
        // manager attaches the returned view.
        binding = FragmentHistoryCraValidationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the loading state, and it stays until a successful result arrives.
        binding.craValidationHistoryProgressBar.makeVisible()
        binding.craValidationHistoryRecyclerView.makeGone()

        initRecyclerView()
        // The layout manager is set before observing, because LiveData can deliver its current
        // value as soon as the view lifecycle starts.
        initObservers()
    }

    private fun initObservers() {
        // Using viewLifecycleOwner stops delivery when the view is destroyed, so the observer
        // never touches a stale binding.
        adminViewModel.getMonthAction().observe(viewLifecycleOwner, monthActionObserver)
    }

    private fun initRecyclerView(){
        craValidationHistoryViewManager = LinearLayoutManager(requireContext())
        binding.craValidationHistoryRecyclerView.layoutManager = craValidationHistoryViewManager
    }

    private val monthActionObserver = Observer<Resource<List<CraMonthAction>>> { res ->
        when(res.status) {
            Status.SUCCESS -> {
                // Each success builds a new adapter over the whole list rather than updating the
                // old one; null data leaves the loading state unchanged.
                res.data?.let { data ->
                    craValidationHistoryAdapter = CraValidationHistoryAdapter(data, requireContext())
                    binding.craValidationHistoryRecyclerView.adapter = craValidationHistoryAdapter
                    binding.craValidationHistoryProgressBar.makeGone()
                    binding.craValidationHistoryRecyclerView.makeVisible()
                }
            }
            else -> {}
        }
    }
}
