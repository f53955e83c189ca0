/*
 * Fills one row per managed person from a container of parallel lists, reading the name, type and
 * matricule at the same index. The container's single manager name is shown on every row, and the
 * row count comes from the names list alone.
 */
package fr.renvebex.mysynchrone.ui.admin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ItemManagedCraRvBinding
import fr.renvebex.mysynchrone.model.admin.CraManagedContainer
import fr.renvebex.mysynchrone.utils.makeGone

class CraManagedAdapter(private val managedContainer: CraManagedContainer, val context : Context) :
    RecyclerView.Adapter<CraManagedAdapter.ManagedItemViewHolder>() {

    private lateinit var binding: ItemManagedCraRvBinding

    inner class ManagedItemViewHolder(binding: ItemManagedCraRvBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val name: TextView = binding.managedName
        val type: TextView = binding.managedType
        val matricule: TextView = binding.managedMatricule
        val manager: TextView = binding.managerHolderName
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagedItemViewHolder {
        binding = ItemManagedCraRvBinding.inflate(LayoutInflater.from(context), parent, false)
        return ManagedItemViewHolder(binding)
    }

    /**
     * types and matricules are read at the same position, so each must hold at least as many
     * entries as names, or binding that row fails.
     */
    override fun getItemCount(): Int {
        return managedContainer.names.size
    }

    override fun onBindViewHolder(holder: ManagedItemViewHolder, position: Int) {
        val name = managedContainer.names[position]
        val type = managedContainer.types[position]
        val matricule = managedContainer.matricules[position]
        holder.name.text = name
        // Only the three known type keys map to string resources; any other value calls makeGone
        // on the type view instead of setting its text.
        when(type){
            "consultant" -> holder.type.text = context.getString(R.string.consultant_text)
            "internal" -> holder.type.text = context.getString(R.string.internal_text)
            "contractor" -> holder.type.text = context.getString(R.string.contractor_text)
            else -> holder.type.makeGone()
        }
        holder.matricule.text = matricule
        // One manager value for the whole container, repeated on each row.
        holder.manager.text = managedContainer.manager
    }

}
