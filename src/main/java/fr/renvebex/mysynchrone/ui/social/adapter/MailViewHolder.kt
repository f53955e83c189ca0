/*
 * Holds the single email text view of a row inflated by MailAdapter.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.SocialMailItemBinding

class MailViewHolder(binding: SocialMailItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val email: TextView = binding.email

}
