/*
 * Binds ConsultingTeam entries into expandable RecyclerView rows showing name, birthday and
 * contact details, and gives the scrollbar indicator each row's first-name initial. setItems
 * replaces the displayed list, and the list it receives while the unfiltered list is empty becomes
 * the source that filterList searches by full name. Tapping a row toggles its details section, a
 * phone number opens the dialer and an email opens a mail app.
 */
package fr.renvebex.mysynchrone.ui.contact.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.turingtechnologies.materialscrollbar.INameableAdapter
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ItemConsultantBinding
import fr.renvebex.mysynchrone.model.contact.ConsultingTeam
import fr.renvebex.mysynchrone.utils.formatApiDateForBirthday
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import java.util.Collections

class ConsultingTeamAdapter: RecyclerView.Adapter<ConsultingTeamAdapter.ConsultingTeamViewHolder>(),
    INameableAdapter {

    /**
     * Both start as the same immutable empty list; after the first setItems they hold the same
     * list object, so clearing the displayed list also empties the unfiltered one.
     */
    private var mConsultingTeams: MutableList<ConsultingTeam> = Collections.emptyList()
    private var mConsultingTeamsUnfiltered: MutableList<ConsultingTeam> = Collections.emptyList()
    /**
     * Overwritten on every onCreateViewHolder call; each holder receives its own binding as a
     * constructor argument.
     */
    private lateinit var binding: ItemConsultantBinding

    inner class ConsultingTeamViewHolder(binding: ItemConsultantBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Read once from the inflated layout; it belongs to the holder rather than to the bound
         * item, so a recycled row keeps the expanded or collapsed state it already had.
         */
        var visibility = itemView.findViewById<ConstraintLayout>(R.id.consultant_container_info).visibility
        init {
            // Tapping the item toggles the details section
            itemView.setOnClickListener {
                if (visibility == View.GONE) {
                    visibility = View.VISIBLE
                    itemView.findViewById<ConstraintLayout>(R.id.consultant_container_info).visibility = visibility
                } else {
                    visibility = View.GONE
                    itemView.findViewById<ConstraintLayout>(R.id.consultant_container_info).visibility = visibility
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsultingTeamViewHolder {
        binding = ItemConsultantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConsultingTeamViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ConsultingTeamViewHolder, position: Int) {

        // Position indexes the displayed list, which may be a filtered subset.
        val consultingTeam =  mConsultingTeams[position]

        with(holder) {

            // Throws if either name is null; for example "jEAN" and "dupont" become "Jean DUPONT".
            itemView.findViewById<TextView>(R.id.consultant_name).text = "${consultingTeam.firstname!!.toLowerCase().capitalize()} ${consultingTeam.lastname!!.toUpperCase()}"

            if (!consultingTeam.birthday.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.consultant_birthday_text).text =
                    formatApiDateForBirthday(consultingTeam.birthday)
            } else {
                itemView.findViewById<TextView>(R.id.consultant_birthday_text).text =
                    "Date inconnue"
            }

            // Holders are reused, so each branch sets both visibility and text; without
            // makeVisible, a row once hidden for a missing number would stay hidden.
            if (!consultingTeam.mobile.isNullOrEmpty()) {
                itemView.findViewById<ConstraintLayout>(R.id.consultant_container_mobile).makeVisible()
                itemView.findViewById<TextView>(R.id.consultant_mobile_text).text = consultingTeam.mobile
                itemView.findViewById<ConstraintLayout>(R.id.consultant_container_mobile)
                    .setOnClickListener {
                        launchCallIntent(itemView.context, consultingTeam.mobile)
                    }
            } else {
                itemView.findViewById<TextView>(R.id.consultant_mobile_text).text =
                    "Mobile non renseignée"
                itemView.findViewById<ConstraintLayout>(R.id.consultant_container_mobile).makeGone()
            }

            if (!consultingTeam.phone.isNullOrEmpty()) {
                itemView.findViewById<ConstraintLayout>(R.id.consultant_container_landline).makeVisible()
                itemView.findViewById<TextView>(R.id.consultant_landline_text).text = consultingTeam.phone
                itemView.findViewById<ConstraintLayout>(R.id.consultant_container_landline)
                    .setOnClickListener {
                        launchCallIntent(itemView.context, consultingTeam.phone)
                    }
            } else {
                itemView.findViewById<TextView>(R.id.consultant_landline_text).text =
                    "Fixe non renseignée"
                itemView.findViewById<ConstraintLayout>(R.id.consultant_container_landline).makeGone()
            }

            // Unlike mobile and landline, the email container is never hidden; the empty branch
            // removes any listener set by an earlier bind.
            if (!consultingTeam.email.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.consultant_email_text).text = consultingTeam.email
                itemView.findViewById<ConstraintLayout>(R.id.consultant_container_email)
                    .setOnClickListener {
                        val mailIntent =
                            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${consultingTeam.email}"))
                        ContextCompat.startActivity(itemView.context, mailIntent, null)
                    }
            } else {
                itemView.findViewById<TextView>(R.id.consultant_email_text).text =
                    "Adresse mail non renseignée"
                itemView.findViewById<ConstraintLayout>(R.id.consultant_container_email)
                    .setOnClickListener(null)
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
     */
    private fun launchCallIntent(context: Context, number: String?) {
        val callIntent: Intent = Intent(
            Intent.ACTION_DIAL,
            Uri.fromParts("tel", number, null))
        ContextCompat.startActivity(context, callIntent, null)
    }

    override fun getItemCount() = mConsultingTeams.size

    /**
     * If the first call passes 20 consultants, that list becomes the unfiltered source, and later
     * calls from filterList leave it in place because it is no longer empty.
     */
    fun setItems(ConsultingTeams: MutableList<ConsultingTeam>) {
        if (mConsultingTeamsUnfiltered.isEmpty()) {
            mConsultingTeamsUnfiltered = ConsultingTeams
        }
        mConsultingTeams = ConsultingTeams
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter, and it empties the unfiltered list too when both refer to the
     * same object.
     */
    fun clearItems() {
        mConsultingTeams.clear()
    }

    /**
     * Reads the displayed list, so the indicator matches filtered rows; throws on a null or empty
     * first name.
     */
    override fun getCharacterForElement(element: Int): Char? {
        return mConsultingTeams[element].firstname!![0]
    }

    /**
     * Case-insensitive substring match on "firstname lastname": "an du" matches "Jean Dupont", and
     * an empty input matches everyone.
     */
    fun filterList(input: String) {
        val filteredList = arrayListOf<ConsultingTeam>()
        for(consultant in mConsultingTeamsUnfiltered) {
            val fullName ="${consultant.firstname} ${consultant.lastname}".lowercase()
            if (fullName.contains(input.lowercase())) {
                filteredList.add(consultant)
            }
        }
        // Going through setItems keeps the unfiltered list unchanged once it is non-empty, so
        // later searches still start from the full team.
        setItems(filteredList)
    }
}
