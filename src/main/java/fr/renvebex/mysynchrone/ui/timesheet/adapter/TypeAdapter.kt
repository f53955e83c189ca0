/*
 * Shows each event code as a row with its description, its short code and a colored badge, tinting
 * the badge with the color string that getColorByAssociation returns for that code.
 */
package fr.renvebex.mysynchrone.ui.timesheet.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.AbsenceTypeItemBinding
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.utils.getColorByAssociation

import java.util.ArrayList

class TypeAdapter(
        private var eventCodes: ArrayList<EventCode>,
        val context: Context,
) :
        RecyclerView.Adapter<EventCodeViewHolder>() {
    private lateinit var binding: AbsenceTypeItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventCodeViewHolder {
        // A new binding is inflated for every view holder RecyclerView asks for, and this field
        // keeps only the latest one.
        binding = AbsenceTypeItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return EventCodeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return eventCodes.size
    }

    override fun onBindViewHolder(holder: EventCodeViewHolder, position: Int) {
        val eventCode = eventCodes[position]

        holder.typeTitle.text = eventCode.description
        holder.typeCode.text = eventCode.shortCode
        // Color.parseColor throws IllegalArgumentException if the returned string is not a color
        // it can parse.
        val colorBackground = Color.parseColor(getColorByAssociation(eventCode))
        holder.typeCodeContainer.background.setColorFilter(colorBackground, PorterDuff.Mode.SRC_ATOP)
    }
}
