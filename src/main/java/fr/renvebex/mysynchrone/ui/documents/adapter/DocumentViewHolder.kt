/*
 * Keeps a document row's title, icon and nested category RecyclerView from its binding, so
 * DocumentsAdapter can set them on each bind without lookups.
 */
package fr.renvebex.mysynchrone.ui.documents.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.DocumentItemBinding

class DocumentViewHolder(binding: DocumentItemBinding): RecyclerView.ViewHolder(binding.root) {
    val documentTitle: TextView = binding.documentTitle
    val documentIcon: ImageView = binding.documentIcon
    val categoryRv: RecyclerView = binding.categoryRecyclerView
}
