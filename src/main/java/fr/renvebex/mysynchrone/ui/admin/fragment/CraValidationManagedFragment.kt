/*
 * Lists users for CRA validation, driven by an AdminActivityViewModel scoped to the hosting
 * activity. Once the view exists, it sets the title and makes row taps forward their position to
 * the view model. It then observes the current user and the last period. A successful period
 * result stores the period and then subscribes to the CRA user list. That list becomes either
 * names for a CraManagedAdapter or the empty-state view, and errors go through displayCustomError.
 */
package fr.renvebex.mysynchrone.ui.admin.fragment

import android.os.Bundle
import android.util.Log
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
import fr.renvebex.mysynchrone.model.admin.CurrentPeriod
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.ui.admin.AdminActivity
import fr.renvebex.mysynchrone.ui.admin.adapter.CraManagedAdapter
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.listener.OnItemClickListener
import fr.renvebex.mysynchrone.utils.listener.RecyclerItemClickListener
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.admin.AdminActivityViewModel
import org.threeten.bp.YearMonth

class CraValidationManagedFragment : Fragment() {

    private lateinit var binding: FragmentManagedBinding

    private lateinit var managedAdapter: CraManagedAdapter
    private lateinit var managedViewManager: RecyclerView.LayoutManager

    /**
     * activityViewModels returns the instance owned by the activity, so state such as the current
     * period is shared with the activity and its other fragments.
     */
    private val adminViewModel: AdminActivityViewModel by activityViewModels()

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
        binding.managedTitle.text = getString(R.string.cra_validation_text)
        // The recycler view gets its layout manager before any observer can attach an adapter to
        // it.
        initRecyclerView()
        initObservers()
    }

    private fun initObservers() {
        // Both observers are bound to viewLifecycleOwner, so they stop with the view and are added
        // again when the view is recreated.
        adminViewModel.getUserCra().observe(viewLifecycleOwner, userObserver)
        adminViewModel.getLastPeriod().observe(viewLifecycleOwner, periodObserver)
    }

    private fun initRecyclerView() {
        managedViewManager = LinearLayoutManager(this.requireContext())
        binding.managedRecyclerView.apply {
            layoutManager = managedViewManager
        }
        binding.managedRecyclerView.addOnItemTouchListener(
            RecyclerItemClickListener(this.requireContext(), object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Only the position is sent; the view model decides which CRA entry it refers
                    // to.
                    adminViewModel.clickOnCraRecyclerView(position)
                }
            })
        )
    }

    /**
     * Only the error branch has an effect: a message equal to a fixed text sends the user back to
     * login.
     */
    private val userObserver = Observer<Resource<User?>> { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                val user = resource.data
            }

            Status.ERROR -> {
                println(resource.message)
                // The cast requires this fragment to be hosted by AdminActivity.
                if (resource.message == "on coupe tout roger") {
                    (activity as AdminActivity).backToLogin()
                }
            }
            else -> {}
        }
    }
    /**
     * A successful period result triggers the list load, with the non-null period stored in the
     * view model before the CRA list is requested.
     */
    private val periodObserver = Observer<Resource<CurrentPeriod?>> { resource ->
        Log.wtf("periodObserver", "${resource.data}")
        when (resource.status) {
            Status.SUCCESS -> {
                val newPeriod = resource.data
                Log.wtf("periodObserver", "$newPeriod")
                // A null period is not stored, but the CRA list is still requested below.
                if(newPeriod != null) {
                    adminViewModel.setCurrentPeriod(newPeriod)
                    val yearMonthFromPeriod = YearMonth.of(newPeriod.year, newPeriod.month)
                }
                // fetch list cra
                adminViewModel.getLoadCraUserList().observe(viewLifecycleOwner, craUsersObservers)
            }

            Status.ERROR -> {
                //update UI
                if (resource.errorMessage != null) {
                    // An error with no errorMessage shows nothing.
                    displayCustomError(resource.errorMessage, requireContext())
                }
            }

            else -> {}
        }
    }

    /**
     * Runs for each state of the CRA list. Success either shows the list or the empty-state view.
     * The progress bar is hidden on every success, even when the data is null, but it stays
     * visible on error and while loading.
     */
    private val craUsersObservers = Observer<Resource<List<User>?>> { resource ->
        Log.wtf("craUsersObservers", "trigger ${resource.status}")
        when (resource.status) {
            Status.SUCCESS -> {
                val craUserFetchedList = resource.data
                if (craUserFetchedList != null) {
                    Log.wtf("craUsersObservers", craUserFetchedList.toString())
                    // The view model turns the fetched users into names, and the size of that
                    // names list alone picks between the list and the empty view.
                    val craNameList = adminViewModel.getCraNameList(craUserFetchedList)
                    if(craNameList.names.size != 0) {
                        // A new adapter is built for each successful result instead of updating
                        // the previous one.
                        managedAdapter = CraManagedAdapter(craNameList, requireContext())
                        binding.managedRecyclerView.adapter = managedAdapter
                        binding.managedRecyclerView.makeVisible()
                    } else {
                        // With zero names only noOneToDisplay is made visible; the recycler view
                        // keeps whatever visibility it had.
                        binding.noOneToDisplay.makeVisible()
                    }
                }
                binding.managedProgressBar.makeGone()
            }
            Status.ERROR -> {

                if(resource.errorMessage != null) {
                    displayCustomError(resource.errorMessage,requireContext())
                }
            }
            Status.LOADING -> {
                Log.wtf("craUsersObservers","load")
            }
            else -> {}
        }
    }
}
