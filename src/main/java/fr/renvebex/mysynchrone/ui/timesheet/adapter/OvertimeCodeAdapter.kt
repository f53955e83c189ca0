/*
 * Lists overtime codes in a RecyclerView, each row showing a code's description, and its code on
 * an orange-tinted badge. The list comes from setItems and is kept by reference. A tap passes the
 * tapped OvertimeCode to onItemClick. Until setItems is called, the adapter shows no rows.
 */
package fr.renvebex.mysynchrone.ui.timesheet.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.ItemOvertimeBinding
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode

import java.util.Collections

class OvertimeCodeAdapter : RecyclerView.Adapter<OvertimeCodeAdapter.OvertimeCodeViewHolder>() {
    private lateinit var binding: ItemOvertimeBinding

    var onItemClick: ((OvertimeCode) -> Unit)? = null

    /**
     * Holds the caller's list itself, so later changes the caller makes to that list appear on
     * screen only after a notify call.
     */
    private var mOvertimeCodes: MutableList<OvertimeCode> = Collections.emptyList()

    inner class OvertimeCodeViewHolder(itemBinding: ItemOvertimeBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var title: TextView = itemBinding.overtimeTitle
        var typeContainer: LinearLayout = itemBinding.overtimeCodeContainer
        var type: TextView = itemBinding.overtimeCode

        init {
            itemBinding.root.setOnClickListener {
                // Reads the list at tap time, so the row maps into whichever list setItems last
                // supplied.
                onItemClick?.invoke(mOvertimeCodes[adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OvertimeCodeViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        binding = ItemOvertimeBinding.inflate(layoutInflater, parent, false)
        return OvertimeCodeViewHolder(binding)
    }

    /**
     * Each row gets the same fixed orange tint, applied as a filter on the container's background
     * drawable rather than as a new background.
     */
    override fun onBindViewHolder(holder: OvertimeCodeViewHolder, position: Int) {
        val currentOvertimeCode = mOvertimeCodes[position]
        // title
        holder.title.text = currentOvertimeCode.description
        // color
        holder.typeContainer.background.setColorFilter(
            Color.parseColor("#fcbc40"),
            PorterDuff.Mode.SRC_ATOP
        )
        // type code
        holder.type.text = currentOvertimeCode.code
    }

    override fun getItemCount(): Int {
        return mOvertimeCodes.size
    }

    /**
     * Replaces the whole list and redraws every row; notifyDataSetChanged gives no per-item
     * animation.
     */
    fun setItems(overtimeCodes: MutableList<OvertimeCode>) {
        mOvertimeCodes = overtimeCodes
        notifyDataSetChanged()
    }

    fun clearItems() {
        // This empties the caller's list that was passed to setItems, and it notifies the
        // adapter, so rows already on screen are removed.
        mOvertimeCodes.clear()
        notifyDataSetChanged()
    }
}
