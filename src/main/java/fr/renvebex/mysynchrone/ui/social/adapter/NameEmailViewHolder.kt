/*
 * Holds the name and email views that ContactAdapter fills for contacts whose source is empty.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.widget.TextView
import fr.renvebex.mysynchrone.databinding.SocialFolderInsuranceNameEmailItemBinding

class NameEmailViewHolder(binding: SocialFolderInsuranceNameEmailItemBinding) :
    DefaultNameViewHolder(binding.root) {

    val name: TextView = binding.name
    val email: TextView = binding.email

}
