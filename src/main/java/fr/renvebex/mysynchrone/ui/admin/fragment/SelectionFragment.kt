/*
 * Shows the admin selection screen and forwards each of its three button taps to the
 * activity-scoped AdminActivityViewModel, which decides what happens next. The binding is inflated
 * in onCreateView, and listeners are attached in onViewCreated, once the views exist.
 */
package fr.renvebex.mysynchrone.ui.admin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import fr.renvebex.mysynchrone.databinding.FragmentAdminSelectionBinding
import fr.renvebex.mysynchrone.viewmodel.admin.AdminActivityViewModel

class SelectionFragment : Fragment() {
    private lateinit var binding: FragmentAdminSelectionBinding
    /**
     * Scoped to the host activity, so this fragment and the activity share one view model
     * instance.
     */
    private val adminViewModel: AdminActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAdminSelectionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initButtons()
    }

    private fun initButtons() {
        binding.selectAbsence.setOnClickListener {
            adminViewModel.clickOnAbsence()
        }
        binding.selectValidation.setOnClickListener {
            adminViewModel.clickOnValidation()
        }
        binding.selectTeamPlanning.setOnClickListener {
            // Only the team planning action needs a context; requireContext throws if the fragment
            // is not attached.
            val ctx = requireContext()
            adminViewModel.clickOnTeamPlanning(ctx)
        }
    }
}
