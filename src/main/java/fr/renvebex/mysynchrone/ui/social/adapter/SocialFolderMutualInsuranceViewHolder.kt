/*
 * Exposes the label, phone, email, url and address views of a mutual insurance row, taken from its
 * binding.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import fr.renvebex.mysynchrone.databinding.SocialFolderMutualInsuranceItemBinding

class SocialFolderMutualInsuranceViewHolder(binding: SocialFolderMutualInsuranceItemBinding) : SocialGenericItemViewHolder(binding.root) {
    val label = binding.label
    val phone = binding.phone
    val email = binding.email
    val url = binding.url
    val address = binding.address
}
