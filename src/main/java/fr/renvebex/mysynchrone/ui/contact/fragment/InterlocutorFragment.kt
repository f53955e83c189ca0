package fr.renvebex.mysynchrone.ui.contact.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import fr.renvebex.mysynchrone.databinding.FragmentInterlocutorBinding
import fr.renvebex.mysynchrone.model.contact.Contact
import fr.renvebex.mysynchrone.model.contact.Interlocutors
import fr.renvebex.mysynchrone.ui.contact.adapter.InterlocutorAdapter

/**
 * Interlocutors tab of ContactActivity (consultants): each interlocutor in a list, with the
 * contacts it names, which the adapter finds in the contact list by their matricule. Recreated by the
 * system, the tab starts empty, until ContactActivity loads the lists again and puts a new tab in its place.
 */
class InterlocutorFragment(
    private val interlocutors: List<Interlocutors> = emptyList(),
    private val contacts: List<Contact> = emptyList()
) : Fragment() {

    private lateinit var binding: FragmentInterlocutorBinding
    private lateinit var interlocutorAdapter: InterlocutorAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInterlocutorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvInterlocutor.layoutManager = LinearLayoutManager(context)
        interlocutorAdapter = InterlocutorAdapter()
        binding.rvInterlocutor.adapter = interlocutorAdapter
        interlocutorAdapter.setItems(interlocutors, contacts)
    }
}
