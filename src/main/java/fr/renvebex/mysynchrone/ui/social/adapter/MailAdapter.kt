package fr.renvebex.mysynchrone.ui.social.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.SocialMailItemBinding

/**
 * Lists email addresses; tapping one offers the apps that can send to it.
 */
class MailAdapter(private var emails: ArrayList<String>, val context: Context) :
    RecyclerView.Adapter<MailViewHolder>() {

    private lateinit var binding: SocialMailItemBinding


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MailViewHolder {
        binding =
            SocialMailItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return MailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MailViewHolder, position: Int) {
        val email = emails[position]

        holder.email.text = email

        // When clicking on the email, it opens an apps dialog and show apps that can sends mails
        holder.email.setOnClickListener {
            try {
                // ACTION_SEND lets the user pick the sending app; the address goes in as
                // EXTRA_EMAIL.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "plain/text"
                // Put destination addresses in an array
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(holder.email.text.toString()))
                // The text is read at click time, so it is the address the recycled holder shows
                // now.
                context.startActivity(Intent.createChooser(intent, "Send mail..."))
            } catch (e: Exception) {
                // If there is no app that can handle sending emails, display error toast
                Toast.makeText(context, "Pas d'application de mail trouvée.", Toast.LENGTH_SHORT)
                    .show()
            }
        }

    }


    override fun getItemCount(): Int {
        return emails.size
    }

}
