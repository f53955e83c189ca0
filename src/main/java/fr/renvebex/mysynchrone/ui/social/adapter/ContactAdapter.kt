/*
 * Lists contacts in one of two row layouts, chosen by the contact's source. getItemViewType maps
 * an empty source to the name-and-email layout and any other source to the layout with phone and
 * icons. onCreateViewHolder inflates the matching holder, and onBindViewHolder repeats the same
 * source test to cast the holder and choose the bind method. The two tests must stay in step, or
 * the cast in onBindViewHolder fails at runtime.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.SocialFolderHarassmentItemBinding
import fr.renvebex.mysynchrone.databinding.SocialFolderInsuranceNameEmailItemBinding
import fr.renvebex.mysynchrone.model.social.Contact

class ContactAdapter(
    private var contacts: List<Contact>,
    val context: Context
) :
    RecyclerView.Adapter<DefaultNameViewHolder>() {

    private lateinit var nameEmailBinding: SocialFolderInsuranceNameEmailItemBinding
    private lateinit var harassmentBinding: SocialFolderHarassmentItemBinding
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any other
     * code falls to the else branch below.
     */
    private val viewTypeInsurance = 1
    private val viewTypeHarassment = 2


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultNameViewHolder {
        when (viewType) {
            viewTypeInsurance -> {
                nameEmailBinding = SocialFolderInsuranceNameEmailItemBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
                return NameEmailViewHolder(nameEmailBinding)
            }
            viewTypeHarassment -> {
                harassmentBinding = SocialFolderHarassmentItemBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
                return NameEmailPhoneViewHolder(harassmentBinding)
            }
            else -> {
                val binding = SocialFolderInsuranceNameEmailItemBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
                return NameEmailViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: DefaultNameViewHolder, position: Int) {
        val item = contacts[position]
        // Mirrors getItemViewType, so the holder made for this position has the class cast to
        // here. A null source fails both equality tests alike, so it takes the harassment path in
        // both places and bindHarassment then shows the name alone.
        if (item.source != "") {
            bindHarassment(holder as NameEmailPhoneViewHolder, item)
        } else {
            bindNameEmail(holder as NameEmailViewHolder, item)
        }
    }


    private fun bindNameEmail(holder: NameEmailViewHolder, item: Contact) {
        holder.name.text = item.name
        holder.email.text = item.email
    }

    private fun bindHarassment(holder: NameEmailPhoneViewHolder, item: Contact) {

        // Concatenate contact name with the contact's source, ex "maman | Mère"
        if (!item.source.isNullOrEmpty()) {
            holder.name.text = item.name + " | " + item.source
        } else {
            holder.name.text = item.name
        }


        // Both branches set visibility because holders are recycled; a row reused from a contact
        // with an email would otherwise keep showing it.
        if (!item.email.isNullOrEmpty()) {
            holder.email.text = item.email
            holder.email.visibility = View.VISIBLE
            holder.emailIcon.visibility = View.VISIBLE
        } else {
            // Hide email if it is empty
            holder.email.visibility = View.GONE
            holder.emailIcon.visibility = View.GONE
        }

        if (!item.phone.isNullOrEmpty()) {
            holder.phone.text = item.phone
            holder.phone.visibility = View.VISIBLE
            holder.phoneIcon.visibility = View.VISIBLE
        } else {
            // Hide phone if it is empty
            holder.phone.visibility = View.GONE
            holder.phoneIcon.visibility = View.GONE
        }
    }


    override fun getItemViewType(position: Int): Int {
        // For example, source "" gives 1 and the name-and-email layout, while source "Mère" gives
        // 2 and the phone layout.
        return if (contacts[position].source == "") viewTypeInsurance
        else viewTypeHarassment
    }


    override fun getItemCount(): Int {
        return contacts.size
    }
}
