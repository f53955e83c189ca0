/*
 * Lists EventCode entries by description and short code, and reports a tapped entry through the
 * optional onItemClick callback. The adapter starts with an empty list. setItems swaps in the
 * caller's list and redraws every row, and clearItems empties that same list. Each holder
 * registers its tap handler once in its init block. The handler looks up the code by the holder's
 * position at tap time.
 */
package fr.renvebex.mysynchrone.ui.timesheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.ItemOvertimeBinding
import fr.renvebex.mysynchrone.model.timesheet.EventCode

import java.util.Collections

/**
 * Overtime mission adapter.
 *
 */
class OvertimeMissionAdapter() :
    RecyclerView.Adapter<OvertimeMissionAdapter.OvertimeMissionViewHolder>() {

    /**
     * Reassigned on every inflation; each holder keeps its own TextView references.
     */
    private lateinit var binding: ItemOvertimeBinding

    /**
     * While null, taps are ignored. The callback receives the EventCode itself, not its position.
     */
    var onItemClick: ((EventCode) -> Unit)? = null


    inner class OvertimeMissionViewHolder(binding: ItemOvertimeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var title: TextView = binding.overtimeTitle
        var type: TextView = binding.overtimeCode

        init {

            itemView.setOnClickListener {
                // The lookup happens at tap time, so after setItems it reads from the newly
                // assigned list.
                onItemClick?.invoke(mEventCodes[adapterPosition])

            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OvertimeMissionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        binding = ItemOvertimeBinding.inflate(inflater, parent, false)
        return OvertimeMissionViewHolder(binding)
    }

    override fun getItemCount(): Int = mEventCodes.size

    override fun onBindViewHolder(holder: OvertimeMissionViewHolder, position: Int) {
        val eventCode = mEventCodes[position]
        holder.title.text = eventCode.description
        holder.type.text = eventCode.shortCode
    }

    /**
     * Property initializers run at construction, so this empty list is in place before any adapter
     * method is called.
     */
    private var mEventCodes: MutableList<EventCode> = Collections.emptyList()

    /**
     * Set items.
     *
     * @param overtimeCodes List<EventCode>
     */
    fun setItems(overtimeCodes: MutableList<EventCode>) {
        // Keeps the caller's list reference, so later changes by the caller appear only after the
        // next notify. notifyDataSetChanged rebinds every visible row.
        mEventCodes = overtimeCodes
        notifyDataSetChanged()
    }

    /**
     * Clear items.
     *
     */
    fun clearItems() {
        // This also empties the caller's list, then notifies the adapter so the shown rows are
        // removed.
        mEventCodes.clear()
        notifyDataSetChanged()
    }
}
