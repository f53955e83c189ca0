/*
 * Holds a category row's title and the nested RecyclerView into which CategoryAdapter places that
 * category's folders.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.SocialCategoryItemBinding

class SocialCategoryViewHolder(binding: SocialCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val categoryTitle: TextView = binding.socialCategoryTitle
    val foldersRecyclerView: RecyclerView = binding.socialFoldersRecyclerview

}
