/*
 * Lists CRA file names. setItems replaces the shown list and redraws every row, and each row's
 * delete button hands that row's file to the onItemClick callback set by the caller.
 */
package fr.renvebex.mysynchrone.ui.timesheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.ItemCraFileBinding
import fr.renvebex.mysynchrone.model.timesheet.crafiles.CraFileInfo

import java.util.Collections

class ClientCraAdapter : RecyclerView.Adapter<ClientCraAdapter.CraClientViewHolder>() {

    private lateinit var binding: ItemCraFileBinding
    var onItemClick: ((CraFileInfo) -> Unit)? = null

    private var mFiles: MutableList<CraFileInfo> = Collections.emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CraClientViewHolder {
        binding = ItemCraFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return CraClientViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CraClientViewHolder, position: Int) {
        val item: CraFileInfo = mFiles[position]
        holder.name.text = item.name
    }

    override fun getItemCount(): Int {
        return mFiles.size
    }

    /**
     * Keeps the caller's list object itself, so later changes to it by either side are shared.
     */
    fun setItems(files: MutableList<CraFileInfo>) {
        mFiles = files
        notifyDataSetChanged()
    }

    /**
     * Empties, in place, the list last passed to setItems, which is the caller's own list; no
     * notify call follows.
     */
    fun clearItems() {
        mFiles.clear()
    }

    inner class CraClientViewHolder(binding: ItemCraFileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val name = binding.craFileName
        private val delete = binding.craFileDelete

        init {
            delete.setOnClickListener {
                // The position is NO_POSITION while the holder is not bound to an item, so a click
                // in that state is ignored.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(mFiles[position])
            }
        }
    }
}
