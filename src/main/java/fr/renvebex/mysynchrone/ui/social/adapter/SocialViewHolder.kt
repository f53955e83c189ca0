/*
 * Gives SocialDocumentAdapter the title view and the nested category RecyclerView of one document
 * row.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.SocialDocumentItemBinding

class SocialViewHolder(binding: SocialDocumentItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val socialDocumentTitle = binding.socialDocumentTitle
    val categoryRv = binding.socialRecyclerView
}
