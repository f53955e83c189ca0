/*
 * Top level of a three-level nested list. Each Document row shows its label and a remote icon, and
 * holds a RecyclerView of its categories. Binding a row attaches a new CategoryAdapter, which in
 * turn nests a file-and-folder list for each category.
 */
package fr.renvebex.mysynchrone.ui.documents.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import fr.renvebex.mysynchrone.databinding.DocumentItemBinding
import fr.renvebex.mysynchrone.model.document.Category
import fr.renvebex.mysynchrone.model.document.Document

class DocumentsAdapter(private var documentItems: ArrayList<Document>,
                       val context: Context) : RecyclerView.Adapter<DocumentViewHolder>() {
    private lateinit var binding: DocumentItemBinding
    private lateinit var linearLayoutManagerCategory: LinearLayoutManager

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): DocumentViewHolder {
        val inflater = LayoutInflater.from(context)
        binding = DocumentItemBinding.inflate(inflater, parent, false)
        return DocumentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val currentItem = documentItems[position]
        holder.documentTitle.text = currentItem.label
        // The icon field is appended to a fixed base, so it is used as a path. Picasso loads the
        // image asynchronously into the row's ImageView.
        Picasso.get().load("https://api.example" + currentItem.icon).into(holder.documentIcon)

        setCategoryRecyclerView(currentItem.categories, holder.categoryRv)
    }

    override fun getItemCount(): Int {
        return documentItems.size
    }

    private fun setCategoryRecyclerView(categoryItems: ArrayList<Category>, categoryRv: RecyclerView) {
        linearLayoutManagerCategory = LinearLayoutManager(context)
        categoryRv.layoutManager = linearLayoutManagerCategory
        // A new layout manager and adapter on each bind make the inner list show the current
        // document's categories even when the row is recycled.
        categoryRv.adapter = CategoryAdapter(categoryItems, context)
    }
}
