/*
 * Exposes the subtitle, label and phone views of a psycho row as a SocialGenericItemViewHolder
 * subtype.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import fr.renvebex.mysynchrone.databinding.SocialFolderPsychoItemBinding

class SocialFolderPsychoViewHolder(binding: SocialFolderPsychoItemBinding) : SocialGenericItemViewHolder(binding.root) {
    val subtitle = binding.subtitle
    val label = binding.label
    val phone = binding.phone
}
