/*
 * Shows a list of Social entries, where each row has a title and its own vertical list of
 * categories. onCreateViewHolder inflates a row and wraps it in a SocialViewHolder.
 * onBindViewHolder sets the title from the entry's label and then calls setCategoryRecyclerView
 * for that row.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.SocialDocumentItemBinding
import fr.renvebex.mysynchrone.model.social.Category
import fr.renvebex.mysynchrone.model.social.Social

class SocialDocumentAdapter(
    private var socialList: ArrayList<Social>,
    val context: Context
) : RecyclerView.Adapter<SocialViewHolder>() {

    /**
     * Overwritten on every onCreateViewHolder, so it only refers to the most recently inflated
     * row; rows are reached through their holders instead.
     */
    private lateinit var binding: SocialDocumentItemBinding
    private var linearLayoutCategoryManager: LinearLayoutManager? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialViewHolder {
        binding = SocialDocumentItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return SocialViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SocialViewHolder, position: Int) {
        val social = socialList[position]
        holder.socialDocumentTitle.text = social.label
        setCategoryRecyclerView(social.categories, holder.categoryRv)
    }

    override fun getItemCount(): Int = socialList.size

    private fun setCategoryRecyclerView(categoryItems: ArrayList<Category>, categoryRv: RecyclerView) {
        // A new LinearLayoutManager is needed on each bind because one manager cannot be attached
        // to two RecyclerViews at once; the field keeps only the last one.
        linearLayoutCategoryManager = LinearLayoutManager(context)
        categoryRv.layoutManager = linearLayoutCategoryManager
        val categoryAdapter = CategoryAdapter(categoryItems, context)
        categoryRv.adapter = categoryAdapter
    }
}
