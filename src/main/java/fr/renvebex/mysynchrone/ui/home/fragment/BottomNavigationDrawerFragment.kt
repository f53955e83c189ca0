/*
 * Shows a bottom sheet menu that greets the user and hands each chosen action to the hosting
 * HomeActivity. The name and roles are read back from the fragment arguments every time they are
 * used. onViewCreated captures the activity first, then wires the buttons, then fills the greeting
 * and shows the admin entry only to managers.
 */
package fr.renvebex.mysynchrone.ui.home.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import fr.renvebex.mysynchrone.databinding.FragmentBottomDrawerBinding
import fr.renvebex.mysynchrone.model.user.Roles
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible

class BottomNavigationDrawerFragment() : BottomSheetDialogFragment() {

    /** The name and roles go in through arguments, so the sheet that the system recreates shows them again. */
    constructor(name: String, roles: List<String>) : this() {
        arguments = Bundle().apply {
            putString("name", name)
            putStringArrayList("roles", ArrayList(roles))
        }
    }

    /**
     * Both getters throw if the sheet has no arguments or a key is missing.
     */
    val name: String get() = requireArguments().getString("name")!!
    val roles: List<String> get() = requireArguments().getStringArrayList("roles")!!

    private lateinit var binding: FragmentBottomDrawerBinding
    private lateinit var homeActivity: HomeActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomDrawerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws unless the host is a HomeActivity, and it runs before the listeners are
        // wired so the field is set before any click.
        homeActivity = activity as HomeActivity
        initItems()

        // An empty name gives a greeting with no comma.
        if (name == "") {
            binding.helloName.text = "Hello"
        } else {
            binding.helloName.text = "Hello, $name"
        }

        // Roles are matched by the exact enum constant name.
        if (roles.contains(Roles.ROLE_MANAGER.name)) {
            binding.admin.makeVisible()
        } else {
            binding.admin.makeGone()
        }
    }

    private fun initItems() {
        binding.faq.setOnClickListener {
            Log.wtf("you click", "faq")
        }

        binding.ideas.setOnClickListener {
            Log.wtf("you click", "ideas")
        }

        // Each navigation entry calls the activity first and then closes the sheet.
        binding.rgpd.setOnClickListener {
            homeActivity.displayRgpd()
            dismiss()
        }

        binding.admin.setOnClickListener {
            homeActivity.displayAdminActivity()
            dismiss()
        }

        binding.settings.setOnClickListener {
            homeActivity.displaySettingsFragment()
            dismiss()
        }

        binding.logout.setOnClickListener {
            homeActivity.logOut()
            dismiss()
        }
    }
}
