/*
 * Exposes the title, persons and emails views of an SSCT row, taken from its binding.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import fr.renvebex.mysynchrone.databinding.SocialFolderSsctItemBinding

class SocialFolderSSCTViewHolder(binding: SocialFolderSsctItemBinding) : SocialGenericItemViewHolder(binding.root) {
    val title = binding.title
    val persons = binding.persons
    val emails = binding.emails
}
