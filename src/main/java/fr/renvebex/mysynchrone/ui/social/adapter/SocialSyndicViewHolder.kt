/*
 * Exposes a syndic row's container and label views; unlike the folder holders, it extends
 * RecyclerView.ViewHolder directly.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.SocialSyndicItemBinding

class SocialSyndicViewHolder(binding: SocialSyndicItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val container = binding.syndicContainer
    val label = binding.label
}
