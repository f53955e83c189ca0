/*
 * Holds name, email and phone text views with their icons for contacts that have a source;
 * ContactAdapter hides each icon together with its text when the value is empty.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.widget.ImageView
import android.widget.TextView
import fr.renvebex.mysynchrone.databinding.SocialFolderHarassmentItemBinding

class NameEmailPhoneViewHolder(binding: SocialFolderHarassmentItemBinding) :
    DefaultNameViewHolder(binding.root) {

    val name: TextView = binding.name
    val email: TextView = binding.email
    val emailIcon: ImageView = binding.mailIcon
    val phoneIcon: ImageView = binding.phoneIcon
    val phone: TextView = binding.phone

}
