/*
 * Shows the names of users taken from the view model shared with AdminActivity, under a title
 * loaded from a string resource. The list is configured first, with a layout manager and a touch
 * listener that passes a tapped row's position to the view model. Two LiveData streams are then
 * observed. Admin users are converted by getNameList into the names the adapter displays. The user
 * stream only acts on ERROR, where one exact message string returns the app to the login screen
 * through AdminActivity.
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
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.FragmentManagedBinding
import fr.renvebex.mysynchrone.model.admin.AdminUser
import fr.renvebex.mysynchrone.ui.admin.AdminActivity
import fr.renvebex.mysynchrone.ui.admin.adapter.ManagedAdapter
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.listener.OnItemClickListener
import fr.renvebex.mysynchrone.utils.listener.RecyclerItemClickListener
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.viewmodel.admin.AdminActivityViewModel

class ManagedFragment : Fragment() {

    /**
     * Scoped to the activity, so getUser, getAdminUser and clickOnRecyclerView act on state that
     * other fragments in the same activity can share.
     */
    private val adminViewModel: AdminActivityViewModel by activityViewModels()
    private lateinit var binding: FragmentManagedBinding

    private lateinit var managedAdapter: ManagedAdapter
    private lateinit var managedViewManager: RecyclerView.LayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentManagedBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.managedTitle.text = getString(R.string.validation_absence_text)
        initRecyclerView()
        initObservers()
    }

    private fun initObservers() {
        adminViewModel.getUser().observe(viewLifecycleOwner, userObserver)
        adminViewModel.getAdminUser().observe(viewLifecycleOwner, adminObservers)
    }

    private fun initRecyclerView(){

        managedViewManager = LinearLayoutManager(requireContext())
        binding.managedRecyclerView.layoutManager = managedViewManager

        // Only the row index is forwarded; mapping that position to a user is left to the view
        // model's clickOnRecyclerView.
        binding.managedRecyclerView.addOnItemTouchListener(RecyclerItemClickListener(requireContext(), object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
               adminViewModel.clickOnRecyclerView(position)
            }
        }))
    }

    private val adminObservers = Observer<Resource<List<AdminUser>>> { res ->
        when(res.status) {
            Status.SUCCESS -> {
                // If nameList.names is empty, the empty-state view is shown and the list is never
                // made visible; otherwise a new adapter replaces any earlier one.
                res.data?.let { data ->
                    val nameList = adminViewModel.getNameList(data)
                    if (nameList.names.isNotEmpty()) {
                        managedAdapter = ManagedAdapter(nameList, requireContext())
                        binding.managedRecyclerView.adapter = managedAdapter
                        binding.managedRecyclerView.makeVisible()
                    } else {
                        binding.noOneToDisplay.makeVisible()
                    }
                }
                // This runs on every SUCCESS, even when data is null, so the spinner disappears
                // whether or not a list or empty state was shown.
                binding.managedProgressBar.makeGone()
            }
            Status.ERROR -> {
                // A null errorMessage shows nothing, and the progress bar stays visible in that
                // case.
                res.errorMessage?.let { err ->
                    displayCustomError(err, requireContext())
                }
            }
            else -> {}
        }
    }



    private val userObserver = Observer<Resource<User>> { res ->
        when(res.status) {
            Status.SUCCESS -> {
                res.data?.let { data ->

                }
            }

            // The message must match exactly, character for character. The cast assumes the host
            // is AdminActivity, and throws a ClassCastException if the fragment is hosted by any
            // other activity.
            Status.ERROR -> {
                System.out.println(res.message)
                // This particular error message sends the user back to the login screen
                if(res.message == "on coupe tout roger") {
                   (activity as AdminActivity).backToLogin()
                }
            }

            else ->{}
        }
    }
}
