/*
 * Caches the date label and ticket-count field of one overtime ticket row from its view binding,
 * so binding a row needs no view lookups.
 */
package fr.renvebex.mysynchrone.ui.timesheet.adapter

import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.ItemStringTicketOvertimeBinding

class TicketItemViewHolder(
    binding: ItemStringTicketOvertimeBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
    val date: TextView = binding.overtimeTicketDatePlaceHolder
    val textInput: EditText = binding.overtimeTicketPlaceHolder
}
