/*
 * Lists the actions recorded on a CRA month, one row per action in the given order. Each row shows
 * a label with an optional comment, the author's full name and the formatted creation date.
 * onBindViewHolder assembles this text with two small formatting helpers.
 */
package fr.renvebex.mysynchrone.ui.admin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.ItemDisplayCraCommentBinding
import fr.renvebex.mysynchrone.model.admin.CRAMonthActionAuthor
import fr.renvebex.mysynchrone.model.admin.CraMonthAction
import fr.renvebex.mysynchrone.utils.formatApiDateForBirthday

class CraValidationHistoryAdapter(private var craMonthActions : List<CraMonthAction>, val context : Context) : RecyclerView.Adapter<CraValidationHistoryAdapter.CraValidationViewHolder>() {

    /**
     * Reassigned on each inflation; each holder keeps its own view references, so only the holder
     * is used when binding.
     */
    private lateinit var binding: ItemDisplayCraCommentBinding

    //une classe qui fait le mappage, c'est la relie en qqsorte avec le xml, c'est la qu'on indique les element a afficher
    class CraValidationViewHolder(binding: ItemDisplayCraCommentBinding) : RecyclerView.ViewHolder(binding.root){
        val commentTitle: TextView = binding.craCommentTitle
        val author: TextView = binding.craCommentAuthor
        val date: TextView = binding.craCommentDate
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CraValidationViewHolder {
        binding = ItemDisplayCraCommentBinding.inflate(LayoutInflater.from(context), parent, false)
        return CraValidationViewHolder(binding)
    }

    /**
     * The comment title shows the action, then the comment when there is one.
     */
    override fun onBindViewHolder(holder: CraValidationViewHolder, position: Int) {
        val currentAction = craMonthActions[position]
        // "validated1" and "non_submitted" have their own labels, and every other action value
        // falls back to "CRA envoyé". A comment "ok" on "non_submitted" gives "CRA renvoyé : ok",
        // while a null comment adds nothing.
        holder.commentTitle.text = when (currentAction.action) {
            "validated1" -> "CRA validé"; "non_submitted" -> "CRA renvoyé"; else -> "CRA envoyé"
        } + (currentAction.comment?.let { " : $it" } ?: "")
        holder.author.text = getAuthorName(currentAction.author)
        holder.date.text = getDate(currentAction.createdAt)

    }
    override fun getItemCount(): Int {
        return craMonthActions.size
    }

    private fun getAuthorName(author: CRAMonthActionAuthor):String{
        // First and last name joined by a space after "Par".
        return "Par ${author.firstname} ${author.lastname}"
    }

    private fun getDate(date : String): CharSequence {
       // The raw API date string is formatted by the shared helper and prefixed with "Le".
       return "Le ${formatApiDateForBirthday(date)}"
    }



}
