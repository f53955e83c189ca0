/*
 * Exposes the name, type, doctor, phones, emails and address views of a medical row, taken from
 * its binding as a SocialGenericItemViewHolder.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import fr.renvebex.mysynchrone.databinding.SocialFolderMedicalItemBinding

class SocialFolderMedicalViewHolder(binding: SocialFolderMedicalItemBinding) : SocialGenericItemViewHolder(binding.root) {
    val name = binding.name
    val type = binding.typeSocial
    val doctor = binding.doctor

    val phones = binding.phones
    val emails = binding.emails
    val address = binding.address
}
