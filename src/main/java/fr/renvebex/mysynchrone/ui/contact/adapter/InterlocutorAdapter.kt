/*
 * Shows a list of interlocutor entries, each expanding on tap to reveal contact details, with
 * names, up to three photos and dial or email actions taken from a separate contact list. setItems
 * supplies both lists and triggers the redraw. onBindViewHolder joins each interlocutor's contacts
 * identifiers against the contacts' matricule values, then fills texts, photos and click handlers.
 * Each holder keeps its own expand state, toggled by its click listener, and calls or emails leave
 * the app through intents.
 */
package fr.renvebex.mysynchrone.ui.contact.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ItemInterlocutorBinding
import fr.renvebex.mysynchrone.model.contact.Contact
import fr.renvebex.mysynchrone.model.contact.Interlocutors

/**
 * Rows are bound through a binding of each holder's own item layout.
 */
class InterlocutorAdapter :
    RecyclerView.Adapter<InterlocutorAdapter.InterlocutorViewHolder>() {

    /**
     * Backing list whose size is the item count.
     */
    private var mInterlocutors : List<Interlocutors> = listOf()
    /**
     * Lookup table matched by matricule during binding; it does not affect the item count.
     */
    private var mContacts : List<Contact> = listOf()
    /**
     * Holds the binding most recently inflated in onCreateViewHolder; onBindViewHolder instead
     * builds a local binding from the holder's own view.
     */
    private lateinit var binding : ItemInterlocutorBinding

    inner class InterlocutorViewHolder(binding: ItemInterlocutorBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * Starts from the layout's initial visibility of the info container so the toggle knows
         * which state to flip to.
         */
        var visibility: Int

        init {
            visibility = binding.interlocutorContainerInfo.visibility

            // Tapping toggles between GONE and VISIBLE; any other starting value, such as
            // INVISIBLE, counts as shown, so the first tap hides it.
            binding.clickablePart.setOnClickListener {
                if (visibility == View.GONE) {
                    visibility = View.VISIBLE
                    binding.interlocutorContainerInfo.visibility = visibility
                } else {
                    visibility = View.GONE
                    binding.interlocutorContainerInfo.visibility = visibility
                }

            }
        }

    }

    /**
     * Inflates without attaching to the parent (false), since RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterlocutorViewHolder {
        binding = ItemInterlocutorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InterlocutorViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mInterlocutors.size
    }

    /**
     * Ids equal positions, so an item's id changes whenever items shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position gets its own view type, so a holder is only reused for the position it was
     * created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(
        holder: InterlocutorViewHolder,
        position: Int
    ) {
        val currentItem = mInterlocutors[position]
        val itemView = holder.itemView
        val binding = ItemInterlocutorBinding.bind(holder.itemView)
        val ContactList: MutableList<String> = arrayListOf()
        val ContactImages: MutableList<String> = arrayListOf()

        // Nested join: each identifier is compared with every contact. A matching contact adds its
        // name only when displayName is set, and adds its picture path when non-empty. Two matched
        // contacts give two names and two photos.
        for (c in mInterlocutors[position].contacts) {
            for (d in mContacts) {
                if (c == d.matricule) {
                    if (mInterlocutors[position].displayName) {
                        ContactList.add(d.firstname + " " + d.lastname)
                    }
                    // With exactly one identifier, the matched contact's details are written into
                    // the interlocutor itself, so they stay in the shared list for later binds.
                    if (mInterlocutors[position].contacts.size == 1) {
                        mInterlocutors[position].email = d.email
                        mInterlocutors[position].mobile = d.mobile
                        mInterlocutors[position].phone = d.phone
                    }
                    if (!d.pictureUrl.isNullOrEmpty()) {
                        ContactImages.add(d.pictureUrl)
                    }

                }
            }
        }

        binding.interlocutorTitle.text = currentItem.title
        // A null or empty text hides the description.
        if (!currentItem.text.isNullOrEmpty()) {
            binding.interlocutorDescription.text = currentItem.text
        } else {
            binding.interlocutorDescription.visibility = View.GONE
        }

        val contactNamesAdapter = ArrayAdapter(
            itemView.context,
            R.layout.iterlocutor_item_name,
            ContactList
        )
        binding.interlocutorNameList.adapter = contactNamesAdapter

        // Picture paths are appended to a fixed host prefix. One to three pictures fill the
        // matching slots; more than three put the "more" drawable in the third slot. With five
        // pictures, slots 1 and 2 show the first two pictures and slot 3 shows the more drawable.
        if (ContactImages.size >= 1) {
            Picasso.get().load("https://api.company.example" + ContactImages[0]) //MODIFIER PAR VARIABLE
                .placeholder(R.drawable.photo_placeholder)
                .error(R.drawable.photo_placeholder)
                .into(binding.interlocutorPhoto1)
        }

        if (ContactImages.size >= 2){
            binding.interlocutorPhoto2.visibility = View.VISIBLE
            Picasso.get().load("https://api.company.example" + ContactImages[1]) //MODIFIER PAR VARIABLE
                .placeholder(R.drawable.photo_placeholder)
                .error(R.drawable.photo_placeholder)
                .into(binding.interlocutorPhoto2)
        }

        if (ContactImages.size == 3){
            binding.interlocutorPhoto3.visibility = View.VISIBLE
            Picasso.get().load("https://api.company.example" + ContactImages[2]) //MODIFIER PAR VARIABLE
                .placeholder(R.drawable.photo_placeholder)
                .error(R.drawable.photo_placeholder)
                .into(binding.interlocutorPhoto3)
        }

        if (ContactImages.size > 3){
            binding.interlocutorPhoto3.visibility = View.VISIBLE
            Picasso.get().load(R.drawable.interlocutor_photo_more)
                .placeholder(R.drawable.photo_placeholder)
                .into(binding.interlocutorPhoto3)
        }

        // Each detail row is filled and made clickable when its value is non-empty, otherwise
        // hidden; the !! relies on the check just above.
        if (!currentItem.mobile.isNullOrEmpty()) {
            binding.interlocutorMobileText.text = currentItem.mobile
            binding.interlocutorContainerMobile.setOnClickListener {
                launchCallIntent(itemView.context, currentItem.mobile!!)
            }
        } else {
            binding.interlocutorContainerMobile.visibility = View.GONE
        }

        if (!currentItem.phone.isNullOrEmpty()) {
            binding.interlocutorLandlineText.text = currentItem.phone
            binding.interlocutorContainerLandline.setOnClickListener {
                launchCallIntent(itemView.context, currentItem.phone!!)
            }
        } else {
            binding.interlocutorContainerLandline.visibility = View.GONE
        }

        if (!currentItem.email.isNullOrEmpty()) {
            binding.interlocutorEmailText.text = currentItem.email
            binding.interlocutorContainerEmail.setOnClickListener {
                // ACTION_SENDTO with a mailto URI limits handling to email apps.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:${currentItem.email}")
                }
                ContextCompat.startActivity(itemView.context, intent, null)
            }
        } else {
            binding.interlocutorContainerEmail.visibility = View.GONE
        }

    }

    /**
     * Replaces both lists by reference and redraws every row.
     */
    fun setItems(interlocutors: List<Interlocutors>, contacts: List<Contact>) {
        mInterlocutors = interlocutors
        mContacts = contacts;
        notifyDataSetChanged()
    }

    /**
     * Empties both lists in place; no change notification is sent here.
     */
    fun clearItems() {
        (mInterlocutors as MutableList<Interlocutors>).clear()
        (mContacts as MutableList<Contact>).clear()
    }


    /**
     * ACTION_DIAL opens the dialer with the number prefilled but does not place the call.
     */
    private fun launchCallIntent(
        context: Context,
        number: String
    ) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null))
        ContextCompat.startActivity(context, intent, null)

    }
}
