/*
 * Lists team members as cards showing "lastname firstname", coloured green when selected and white
 * otherwise, and narrows the list by a typed keyword. The adapter keeps the full list in teamUsers
 * and the shown list in teamUserFilterList, which binding and item count both read. The filter
 * builds the matching list and swaps it into teamUserFilterList, then redraws every row.
 */
package fr.renvebex.mysynchrone.ui.admin.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.TeamUserItemBinding
import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserSelected
import fr.renvebex.mysynchrone.ui.admin.TeamPlanningActivity

/**
 * Creer pour l'affichage de la vue utilisateur
 */
class TeamUserAdapter(private val mContext: TeamPlanningActivity, val teamUsers: ArrayList<TeamUserSelected>) :
    RecyclerView.Adapter<TeamUserAdapter.TeamUserHolder>(),Filterable {

    private lateinit var binding: TeamUserItemBinding

    /**
     * Starts as the very same list object as teamUsers, so items added to teamUsers appear here
     * until a non-empty search replaces it.
     */
    var teamUserFilterList : ArrayList<TeamUserSelected> = teamUsers

    /**
     * Fonction permettant l'affichage de chaque element
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamUserHolder {
        // Overwritten on each inflate, so this field only refers to the latest row; each holder
        // copies its own views from the binding it receives.
        binding = TeamUserItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return TeamUserHolder(binding)
    }

    /**
     * Va effectuer une action pour chaque element
     */
    override fun onBindViewHolder(holder: TeamUserHolder, position: Int) {

        // Reads from the filtered list so that positions match getItemCount.
        holder.userName.text = teamUserFilterList[position].user.lastname + " " + teamUserFilterList[position].user.firstname

        if(teamUserFilterList[position].isSelected){
            holder.cardView.background = ColorDrawable(Color.parseColor("#8bc53f"))
        } else {
            holder.cardView.background = ColorDrawable(Color.parseColor("#FFFFFF"))
        }


    }

    override fun getItemCount(): Int = teamUserFilterList.size

    /**
     * Va afficher les utilisateurs suivant le mot-cle saisi par l'utilisateur
     */
    override fun getFilter(): Filter {
        return object : Filter(){

            override fun performFiltering(constraint: CharSequence?): FilterResults {

                val charSearch : String = constraint.toString()

                val resultList : ArrayList<TeamUserSelected>

                // An empty keyword puts back the full teamUsers list itself, not a copy.
                if(charSearch.isEmpty()){

                    resultList = teamUsers

                }else{

                    resultList = ArrayList<TeamUserSelected>()

                    for(user in teamUsers){

                        // Case-insensitive substring match on either name, e.g. "dup" matches the
                        // last name "Dupont".
                        if(user.user.lastname.contains(charSearch,true) || user.user.firstname.contains(charSearch,true)){

                            resultList.add(user)

                        }

                    }

                }

                val filterResult = FilterResults()

                filterResult.values = resultList

                return filterResult

            }

            override fun publishResults(charSearch: CharSequence?, filterResult: FilterResults?) {

                // Runs on the main thread after performFiltering and expects the list set there as
                // values.
                teamUserFilterList = filterResult?.values as ArrayList<TeamUserSelected>

                notifyDataSetChanged()

            }

        }

    }

    class TeamUserHolder(binding: TeamUserItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val userName: TextView = binding.teamUserName

        val cardView: CardView = binding.cardviewCv

    }

}
