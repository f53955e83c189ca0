/*
 * Holds a category row's title and its inner files-and-folders RecyclerView, read once from the
 * binding so CategoryAdapter can fill them on each bind.
 */
package fr.renvebex.mysynchrone.ui.documents.adapter

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.CategoryItemBinding

class CategoryViewHolder(binding: CategoryItemBinding): RecyclerView.ViewHolder(binding.root) {
    val categoryTitle: TextView = binding.categoryTitle
    val filesFoldersRecyclerView: RecyclerView = binding.filesAndFoldersRecyclerview
}
