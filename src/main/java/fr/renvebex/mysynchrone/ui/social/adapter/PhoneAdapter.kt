/*
 * Lists phone numbers as text and opens the dialer when one is tapped. onBindViewHolder sets the
 * text and attaches a click listener that builds an ACTION_DIAL intent from a tel URI. If starting
 * the intent throws, a short toast is shown instead.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.SocialPhoneItemBinding

class PhoneAdapter(private var phones: ArrayList<String>, val context: Context) :
    RecyclerView.Adapter<PhoneViewHolder>() {

    /**
     * Keeps only the latest inflated row; each holder carries its own views.
     */
    private lateinit var binding: SocialPhoneItemBinding


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        binding = SocialPhoneItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return PhoneViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        val phone = phones[position]

        holder.phone.text = phone

        // When clicking on the phone number, it opens the dialer with that number
        holder.phone.setOnClickListener {
            try {
                // The number is read from the view's text at click time rather than taken from
                // phone, so it dials whatever the view shows then. ACTION_DIAL only fills in the
                // dialer and places no call.
                ContextCompat.startActivity(
                    context,
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.fromParts("tel", holder.phone.text.toString(), null)
                    ), null
                )
            } catch (e: Exception) {
                // If there is no app that can handle calls, display error toast
                Toast.makeText(context, "Pas d'application d'appel trouvée.", Toast.LENGTH_SHORT)
                    .show()
            }
        }

    }


    override fun getItemCount(): Int {
        return phones.size
    }

}
