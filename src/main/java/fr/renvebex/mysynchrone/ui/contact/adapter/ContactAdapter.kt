/*
 * Displays contacts in a RecyclerView, binding each row's photo, name and optional mobile,
 * landline and email rows, which open the dialer or a mail app when tapped. Two lists are kept:
 * mContacts is what is shown, and mContactsUnfiltered is the search base, taken from setItems
 * while it is still empty. filterList scans that base and passes its matches back through
 * setItems, so the displayed list changes while the base stays put. Each row's holder toggles an
 * extra info section on tap, and the scrollbar asks for each row's first letter.
 */
package fr.renvebex.mysynchrone.ui.contact.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.turingtechnologies.materialscrollbar.INameableAdapter
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ItemContactBinding
import fr.renvebex.mysynchrone.model.contact.Contact
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.unaccent
import java.util.Collections
import java.util.Locale

class ContactAdapter : RecyclerView.Adapter<ContactAdapter.ContactViewHolder>(), INameableAdapter {
    /**
     * Rows currently displayed; position indexes into this list in every bind and lookup.
     */
    private var mContacts: MutableList<Contact> = Collections.emptyList()
    /**
     * Search base for filterList, assigned by setItems only while it is empty.
     */
    private var mContactsUnfiltered: MutableList<Contact> = Collections.emptyList()

    /**
     * Last inflated binding; binding uses the holder's own copy instead.
     */
    private lateinit var binding: ItemContactBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        binding = ItemContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ContactViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contact = mContacts[position]
        val itemView = holder.itemView

        // pictureUrl is appended to a fixed host, and the placeholder shows both while loading and
        // on failure.
        Picasso.get()
            .load("https://api.company-directory.example" + contact.pictureUrl)
            .placeholder(R.drawable.photo_placeholder)
            .error(R.drawable.photo_placeholder)
            .into(holder.binding.itemContactPhoto)

        // For example, "Jean" and "Dupont" display as "Jean DUPONT".
        holder.binding.itemContactName.text =
            contact.firstname + " " + contact.lastname.uppercase(Locale.getDefault())

        // Each optional row sets its visibility in both branches, so a reused view never keeps the
        // previous contact's state.
        if (contact.mobile.isNullOrEmpty()) {
            holder.binding.contactContainerMobile.makeGone()
        } else {
            holder.binding.contactContainerMobile.makeVisible()

            holder.binding.contactMobileText.text = contact.mobile
            holder.binding.contactContainerMobile.setOnClickListener { launchCallIntent(itemView.context, contact.mobile) }
        }

        if (contact.phone.isNullOrEmpty()) {
            holder.binding.contactContainerLandline.makeGone()
        } else {
            holder.binding.contactContainerLandline.makeVisible()

            holder.binding.contactLandlineText.text = contact.phone
            holder.binding.contactContainerLandline.setOnClickListener { launchCallIntent(itemView.context, contact.phone) }
        }

        if (contact.email.isNotEmpty()) {
            holder.binding.contactContainerEmail.makeVisible()

            holder.binding.contactEmailText.text = contact.email
            holder.binding.contactContainerEmail.setOnClickListener {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:" + contact.email)
                ContextCompat.startActivity(itemView.context, intent, null)
            }
        } else {
            holder.binding.contactContainerEmail.makeGone()
        }
    }

    override fun getItemCount(): Int {
        return mContacts.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(contacts: MutableList<Contact>) {
        // Once the base is non-empty, later calls, including filterList's results, replace only
        // the displayed list.
        if (mContactsUnfiltered.isEmpty()) {
            mContactsUnfiltered = contacts
        }
        mContacts = contacts
        notifyDataSetChanged()
    }

    fun clearItems() {
        mContacts.clear()
    }

    /**
     * Feeds the scrollbar index and expects every contact to have a non-empty first name.
     */
    override fun getCharacterForElement(element: Int): Char {
        return mContacts[element].firstname[0]
    }

    inner class ContactViewHolder(binding: ItemContactBinding) : RecyclerView.ViewHolder(binding.root) {

        var binding: ItemContactBinding
        /**
         * Starts from whatever visibility the layout gives the info section.
         */
        var visibility: Int = itemView.findViewById<ConstraintLayout>(R.id.contact_container_info).visibility

        init {
            this.binding = binding
            itemView.setOnClickListener {
                // Change the visibility of the details
                visibility = if (visibility == View.GONE) {
                    // An expanded row is made non-recyclable so its open section is not reused for
                    // another contact.
                    setIsRecyclable(false)

                    View.VISIBLE
                } else {
                    setIsRecyclable(true)

                    View.GONE
                }
                itemView.findViewById<ConstraintLayout>(R.id.contact_container_info).visibility = visibility
            }
        }
    }

    /**
     * Case and accent folding apply to both sides, so "Éli" matches "Élise Martin" through "eli"
     * in "elise martin", and empty input keeps every contact.
     */
    fun filterList(input: String) {
        val listOfContacts = mutableListOf<Contact>()
        for (contact in mContactsUnfiltered) {
            val completeName = "${contact.firstname} ${contact.lastname}".lowercase(Locale.ROOT).unaccent()
            if (completeName.contains(input.lowercase(Locale.ROOT).unaccent())) {
                listOfContacts.add(contact)
            }
        }

        setItems(listOfContacts)
    }

    private fun launchCallIntent(context: Context, number: String?) {
        // ACTION_DIAL only prefills the dialer with the number and places no call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null))
        ContextCompat.startActivity(context, intent, null)
    }

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Returning the position as view type gives each position its own type, so holders are only
     * reused at the same position.
     */
    override fun getItemViewType(position: Int) = position
}
