/*
 * Shows a list of Syndic items in a RecyclerView. Each row displays the item's label, and tapping
 * the row opens SyndicActivity with the item's id passed as the "syndicID" extra. The list given
 * to the constructor is read by position both when binding rows and when reporting the item count.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.SocialSyndicItemBinding
import fr.renvebex.mysynchrone.model.social.Syndic
import fr.renvebex.mysynchrone.ui.social.SyndicActivity

class SyndicAdapter(
        private var syndicsList: ArrayList<Syndic>,
        val context: Context
): RecyclerView.Adapter<SocialSyndicViewHolder>() {

    private lateinit var binding: SocialSyndicItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialSyndicViewHolder {
        this.binding = SocialSyndicItemBinding.inflate(LayoutInflater.from(this.context), parent, false)

        return SocialSyndicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SocialSyndicViewHolder, position: Int) {
        // RecyclerView only passes positions below getItemCount, which is the list size.
        val syndic = this.syndicsList[position]
        holder.label.text = syndic.label
        holder.container.setOnClickListener {
            val intent = Intent(context, SyndicActivity()::class.java)
            intent.putExtra("syndicID", syndic.id)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return this.syndicsList.size
    }
}
