/*
 * Works like the CRA managed list but without a manager line: each row takes the name, type and
 * matricule at one index of the container's parallel lists. The row count is taken from names.
 */
package fr.renvebex.mysynchrone.ui.admin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ItemManagedRvBinding
import fr.renvebex.mysynchrone.model.admin.ManagedContainer
import fr.renvebex.mysynchrone.utils.makeGone

class ManagedAdapter(private val managedContainer: ManagedContainer, val context : Context) :
    RecyclerView.Adapter<ManagedAdapter.ManagedItemViewHolder>() {

    private lateinit var binding: ItemManagedRvBinding

    inner class ManagedItemViewHolder(binding: ItemManagedRvBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val name: TextView = binding.managedName
        val type: TextView = binding.managedType
        val matricule: TextView = binding.managedMatricule
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagedItemViewHolder {
        binding = ItemManagedRvBinding.inflate(LayoutInflater.from(context), parent, false)
        return ManagedItemViewHolder(binding)
    }

    /**
     * types and matricules must be at least as long as names, since both are read at every
     * position up to names.size - 1.
     */
    override fun getItemCount(): Int {
        return managedContainer.names.size
    }

    override fun onBindViewHolder(holder: ManagedItemViewHolder, position: Int) {
        val name = managedContainer.names[position]
        val type = managedContainer.types[position]
        val matricule = managedContainer.matricules[position]
        holder.name.text = name
        // The three known keys select a string resource; any other type calls makeGone on the type
        // view.
        when(type){
            "consultant" -> holder.type.text = context.getString(R.string.consultant_text)
            "internal" -> holder.type.text = context.getString(R.string.internal_text)
            "contractor" -> holder.type.text = context.getString(R.string.contractor_text)
            else -> holder.type.makeGone()
        }
        holder.matricule.text = matricule
    }

}
