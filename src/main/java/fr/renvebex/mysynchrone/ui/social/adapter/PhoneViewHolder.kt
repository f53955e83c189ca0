/*
 * Holds the phone number text view of a row created by PhoneAdapter.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.SocialPhoneItemBinding

class PhoneViewHolder(binding: SocialPhoneItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val phone: TextView = binding.phone

}
