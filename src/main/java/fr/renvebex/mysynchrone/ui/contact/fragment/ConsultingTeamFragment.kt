package fr.renvebex.mysynchrone.ui.contact.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import fr.renvebex.mysynchrone.databinding.FragmentContactBinding
import fr.renvebex.mysynchrone.model.contact.ConsultingTeam
import fr.renvebex.mysynchrone.ui.contact.adapter.ConsultingTeamAdapter

/**
 * Consulting team tab of ContactActivity (managers): the team members in a list, a search field
 * that filters them by name as the user types, and the A–Z scroll bar that shows each row's first
 * letter. Recreated by the system, the tab starts empty, until ContactActivity loads the list again and
 * puts a new tab in its place.
 */
class ConsultingTeamFragment(private val members: List<ConsultingTeam> = emptyList()) : Fragment() {

    private lateinit var binding: FragmentContactBinding
    private lateinit var consultingTeamAdapter: ConsultingTeamAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initSearch()
    }

    private fun initRecyclerView() {
        binding.rvContact.layoutManager = LinearLayoutManager(context)
        consultingTeamAdapter = ConsultingTeamAdapter()
        binding.rvContact.adapter = consultingTeamAdapter
        // The first list given to the adapter is the one every search runs against
        consultingTeamAdapter.setItems(members.toMutableList())
        binding.dragScrollBar.setRecyclerView(binding.rvContact)
    }

    private fun initSearch() {
        binding.contactSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                consultingTeamAdapter.filterList(newText)
                return false
            }
        })
    }
}
