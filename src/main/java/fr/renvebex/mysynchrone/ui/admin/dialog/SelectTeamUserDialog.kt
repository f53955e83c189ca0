/*
 * Lets the admin pick at most six team members in a dialog and passes the choice back to the
 * TeamPlanningActivity that hosts it. onViewCreated binds a RecyclerView to a TeamUserAdapter over
 * teamUsers and lets the search box filter it. Each tap flips a row's isSelected flag and repaints
 * its card. The validate button gives teamUsers to the activity and asks it to reload; cancel only
 * closes the dialog.
 */
package fr.renvebex.mysynchrone.ui.admin.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.SelectTeamUserDialogBinding
import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserSelected
import fr.renvebex.mysynchrone.ui.admin.TeamPlanningActivity
import fr.renvebex.mysynchrone.ui.admin.adapter.TeamUserAdapter
import fr.renvebex.mysynchrone.utils.listener.OnItemClickListener
import fr.renvebex.mysynchrone.utils.listener.RecyclerItemClickListener

class SelectTeamUserDialog(
    teamPlanningActivity: TeamPlanningActivity? = null,
    val teamUsers: ArrayList<TeamUserSelected> = ArrayList(),
) : DialogFragment() {

    // Recreated by the system without arguments, the dialog takes its new activity, with no member to list.
    private val mContext: TeamPlanningActivity by lazy { teamPlanningActivity ?: requireActivity() as TeamPlanningActivity }

    private lateinit var binding: SelectTeamUserDialogBinding
    private var currentDialog: SelectTeamUserDialog = this

    private lateinit var linearLayoutManagerUser: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SelectTeamUserDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linearLayoutManagerUser = LinearLayoutManager(context)

        binding.userRv.layoutManager = linearLayoutManagerUser
        val listForSet: ArrayList<TeamUserSelected> = ArrayList()

        // The adapter gets the activity as context and teamUsers as its data; the filter call
        // below decides what teamUserFilterList holds.
        val teamUserAdapter = TeamUserAdapter(mContext, teamUsers)

        binding.userRv.adapter = teamUserAdapter

        binding.userSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke re-filters the list; returning false leaves the SearchView's
                // default handling in place.
                teamUserAdapter.filter.filter(newText)
                return false
            }

        })
        binding.userRv.addOnItemTouchListener(RecyclerItemClickListener(mContext, object :
            OnItemClickListener {
            // A selected row is cleared and painted white; an unselected row is selected and
            // painted in the highlight colour, unless the limit is reached.
            override fun onItemClick(view: View, position: Int) {
                // Position is taken as an index into the list the adapter shows (filtered or not).
                if(teamUserAdapter.teamUserFilterList[position].isSelected) {
                    view.findViewById<CardView>(R.id.cardview_cv).setBackground(
                        ColorDrawable(
                            Color.parseColor(
                                "#FFFFFF"
                            )
                        )
                    )
                    teamUserAdapter.teamUserFilterList[position].isSelected = false;
                } else {
                    // With six entries already flagged, a seventh tap only shows the toast and
                    // changes no flag or colour; deselecting is never blocked by this check.
                    if(getNbSelectedUser() == 6) {
                        Toast.makeText(mContext, "Vous ne pouvez saisir que 6 collaborateurs maximum", Toast.LENGTH_LONG).show();
                    } else {
                        view.findViewById<CardView>(R.id.cardview_cv).setBackground(
                            ColorDrawable(
                                Color.parseColor(
                                    "#B1AD45"
                                )
                            )
                        )
                        teamUserAdapter.teamUserFilterList[position].isSelected = true;
                    }
                }

            }
        }))

        // The selection goes to the activity first, then the dialog closes.
        binding.validateSelectionBtn.setOnClickListener {
            updateTeamPlanningWithNewSelectedUSer()
            dismiss()
        }

        binding.deniedSelectionBtn.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The activity's selectedUserList is set to this dialog's own teamUsers list reference, not a
     * copy, then the activity reloads its data from it.
     */
    private fun updateTeamPlanningWithNewSelectedUSer() {
        mContext.selectedUserList = teamUsers
        mContext.loadAllDataForSelectedUser()
    }

    /**
     * Counts over the full teamUsers list rather than the filtered one, so entries hidden by the
     * current search are counted too.
     */
    private fun getNbSelectedUser(): Int {
        var nbSelectedUser: Int = 0
        teamUsers.forEach {
            if(it.isSelected) {
                nbSelectedUser++
            }
        }

        return nbSelectedUser
    }

    override fun onStart() {
        super.onStart()
        // The size is set in onStart because the dialog's window exists by then: 85% of the screen
        // width, e.g. 1080 px gives 918 px, with height following the content.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        dialog!!.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
