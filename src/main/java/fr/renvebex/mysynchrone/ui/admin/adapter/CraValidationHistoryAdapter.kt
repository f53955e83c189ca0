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

/**
 * Lists the actions taken on a CRA month, each with its author and creation date.
 */
class CraValidationHistoryAdapter(private var craMonthActions : List<CraMonthAction>, val context : Context) : RecyclerView.Adapter<CraValidationHistoryAdapter.CraValidationViewHolder>() {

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
     * The comment title is read but never assigned, so it keeps whatever text the layout or a
     * previous bind left.
     */
    override fun onBindViewHolder(holder: CraValidationViewHolder, position: Int) {
        val currentAction = craMonthActions[position]
        holder.commentTitle.text
        holder.author.text = getAuthorName(currentAction.author)
        holder.date.text = getDate(currentAction.createdAt)

    }
    override fun getItemCount(): Int {
        return craMonthActions.size
    }

    /**
     * Builds "Par firstname lastname" with the first name first. A null field would be printed as
     * the text "null".
     */
    private fun getAuthorName(author: CRAMonthActionAuthor):String{
        return "Par ${author.firstname} ${author.lastname}"
    }

    /**
     * The API date is passed through formatApiDateForBirthday with a "Le" prefix, in the same
     * format the absence rows use.
     */
    private fun getDate(date : String): CharSequence {
       return "Le ${formatApiDateForBirthday(date)}"
    }



}
