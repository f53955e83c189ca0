/*
 * Holds the three views of one absence-type row (a title, a code container and a code label) for
 * an adapter to fill, and adds no behaviour.
 */
package fr.renvebex.mysynchrone.ui.timesheet.adapter

import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.AbsenceTypeItemBinding

class EventCodeViewHolder(itemBinding: AbsenceTypeItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
    val typeTitle: TextView = itemBinding.typeTitle
    val typeCodeContainer: LinearLayout = itemBinding.typeCodeContainer
    val typeCode: TextView = itemBinding.typeCode
}
