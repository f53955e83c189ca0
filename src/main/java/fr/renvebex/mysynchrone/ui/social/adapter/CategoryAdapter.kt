/*
 * Shows a list of categories, each row giving the category label above a nested vertical list of
 * that category's folders. onCreateViewHolder inflates a row, and onBindViewHolder sets its title
 * and gives the category's folders to a new SocialFolderAdapter on the row's inner RecyclerView.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.SocialCategoryItemBinding
import fr.renvebex.mysynchrone.model.social.Category
import fr.renvebex.mysynchrone.model.social.Folder

class CategoryAdapter(
    private var categoryItem: ArrayList<Category>,
    val context: Context
) :
    RecyclerView.Adapter<SocialCategoryViewHolder>() {

    /**
     * Holds only the most recently inflated row; each holder keeps its own view references, so
     * this field is not read again after creation.
     */
    private lateinit var binding: SocialCategoryItemBinding
    private var linearLayoutManagerFolders: LinearLayoutManager? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialCategoryViewHolder {
        val inflater = LayoutInflater.from(context)

        binding = SocialCategoryItemBinding.inflate(inflater, parent, false)

        return SocialCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SocialCategoryViewHolder, position: Int) {
        val item = categoryItem[position]

        holder.categoryTitle.text = item.label

        setFoldersRecyclerView(item.folders, holder.foldersRecyclerView)
    }

    override fun getItemCount(): Int {
        return categoryItem.size
    }


    private fun setFoldersRecyclerView(
        foldersList: ArrayList<Folder>,
        foldersRV: RecyclerView
    ) {

        // A new layout manager is made on every bind because one layout manager cannot be attached
        // to two RecyclerViews; the field only ever points at the latest one.
        linearLayoutManagerFolders = LinearLayoutManager(context)
        foldersRV.layoutManager = linearLayoutManagerFolders

        foldersRV.adapter = SocialFolderAdapter(foldersList, context)
    }
}
