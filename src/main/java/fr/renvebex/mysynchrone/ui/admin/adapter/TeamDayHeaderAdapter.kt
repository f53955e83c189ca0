/*
 * Shows a list of day header strings, one text view per entry, in list order.
 */
package fr.renvebex.mysynchrone.ui.admin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.TeamDayHeaderItemBinding

import java.util.ArrayList

class TeamDayHeaderAdapter(val dayHeaderList : ArrayList<String>, val context: Context)
    : RecyclerView.Adapter<TeamDayHeaderAdapter.TeamDayHeaderItemViewHolder>() {

    private lateinit var binding: TeamDayHeaderItemBinding

    inner class TeamDayHeaderItemViewHolder(binding: TeamDayHeaderItemBinding) : RecyclerView.ViewHolder(binding.root){

        val dayHeader: TextView = binding.dayHearTv

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamDayHeaderItemViewHolder {
        binding = TeamDayHeaderItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return TeamDayHeaderItemViewHolder(binding)
    }

    /**
     * Each header string is set unchanged with no formatting, and a recycled row simply has its
     * text replaced.
     */
    override fun onBindViewHolder(holder: TeamDayHeaderItemViewHolder, position: Int) {
        val currentHeader = dayHeaderList[position]
        holder.dayHeader.text = currentHeader
    }

    override fun getItemCount(): Int {
        return dayHeaderList.size
    }
}
