/*
 * Binds each admin absence in a list to one row showing its type description, French start and end
 * dates, a day count, and validate and deny buttons. Clicks are not handled here: onBindViewHolder
 * passes the row position to the ButtonAdapterListener supplied by the caller. setDates chooses
 * between a date range and a single-day label, then builds the text with one of three formatting
 * helpers.
 */
package fr.renvebex.mysynchrone.ui.admin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.ItemAbsenceValidationBinding
import fr.renvebex.mysynchrone.model.admin.AdminAbsence
import fr.renvebex.mysynchrone.utils.formatApiDateForBirthday
import fr.renvebex.mysynchrone.utils.makeGone

import java.util.ArrayList

class AbsenceAdapter(private val adminAbsenceList : ArrayList<AdminAbsence>, val context : Context,
                     buttonListener: ButtonAdapterListener) : RecyclerView.Adapter<AbsenceAdapter.AbsenceItemViewHolder>(){

    /**
     * Reassigned on every onCreateViewHolder call, so it only points at the last inflated row;
     * each holder keeps the views from the binding it was given.
     */
    private lateinit var binding: ItemAbsenceValidationBinding

    var listener: ButtonAdapterListener = buttonListener

    /**
     * Implemented by the caller; both callbacks receive the position the row had when it was last
     * bound.
     */
    interface ButtonAdapterListener {
        fun validateOnClick(position: Int)
        fun deniedOnClick(position : Int)
    }

    inner class AbsenceItemViewHolder (binding: ItemAbsenceValidationBinding) : RecyclerView.ViewHolder(binding.root){
        val title: TextView = binding.absenceTypeTitle
        val start: TextView = binding.absenceBegin
        val end: TextView = binding.absenceEnd
        val days: TextView = binding.absenceDays
        val validate: TextView = binding.validateAbsenceButton
        val denied: TextView = binding.deniedAbsenceButton
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsenceItemViewHolder {
        binding = ItemAbsenceValidationBinding.inflate(LayoutInflater.from(context), parent, false)
        return AbsenceItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return adminAbsenceList.size
    }

    override fun onBindViewHolder(holder: AbsenceItemViewHolder, position: Int) {
        val absence = adminAbsenceList[position]
        holder.title.text = absence.eventCode.description
        setDates(holder, absence)
        // The count is printed as is with a fixed suffix, so 3 gives "3 jours".
        holder.days.text = "${absence.daysCount} jours"
        // Listeners are replaced on every bind, so a recycled row reports the position of the
        // absence it now shows.
        holder.validate.setOnClickListener {
            listener.validateOnClick(position)
        }
        holder.denied.setOnClickListener {
            listener.deniedOnClick(position)
        }

    }

    /**
     * Equal start and end dates mean a one-day absence: the end view is hidden and the start view
     * shows a single "Le" date. Otherwise the end view is made visible again, since a recycled
     * row may have had it hidden by an earlier one-day absence.
     */
    private fun setDates(holder: AbsenceItemViewHolder, currentAbsence: AdminAbsence) {
        if(currentAbsence.endAt != currentAbsence.startAt){
            holder.end.visibility = View.VISIBLE
            holder.start.text = setStartDate( currentAbsence)
            holder.end.text = setEndDates(currentAbsence)
        } else {
            holder.end.makeGone()
            holder.start.text = setSingleDate(currentAbsence)
        }
    }

    /**
     * A start moment of "pm" means the absence begins at noon, giving "Du <date> midi"; any other
     * moment adds nothing.
     */
    private fun setStartDate(currentAbsence: AdminAbsence): String {
        return "Du ${formatApiDateForBirthday(currentAbsence.startAt)}${if(currentAbsence.startMoment == "pm") " midi" else "" }"
    }
    /**
     * Mirrors setStartDate: an end moment of "am" means the absence stops at noon, so " midi" is
     * appended.
     */
    private fun  setEndDates(currentAbsence: AdminAbsence): String{
        return "Au ${formatApiDateForBirthday(currentAbsence.endAt)}${if(currentAbsence.endMoment == "am") " midi" else "" }"
    }

    /**
     * Different moments mean the whole day, with no suffix; both "am" gives "Le <date> matin", and
     * any other pair of equal moments gives "Le <date> après-midi".
     */
    private fun setSingleDate(currentAbsence: AdminAbsence): String {
        return "Le ${formatApiDateForBirthday(currentAbsence.startAt)}${if (currentAbsence.startMoment != currentAbsence.endMoment) ""

        else if(currentAbsence.startMoment == "am") " matin" else " après-midi"}"
    }
}
