/*
 * Holds the views of one folder row in the documents list, taken once from its generated binding
 * so an adapter can fill them; the row nests its own RecyclerView for the folder's files.
 */
package fr.renvebex.mysynchrone.ui.documents.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.DocumentFileFolderItemBinding

class FolderViewHolder(binding: DocumentFileFolderItemBinding) : FileAndFolderViewHolder(binding.root) {
    val folderTitle: TextView = binding.documentFolderTitle
    val folderSeparator: View = binding.grayFolderSeparator
    val fileInFolderRV: RecyclerView = binding.fileInFolderRv
    val chevron: ImageView = binding.documentFolderChevron
    val parentView: ConstraintLayout = binding.parentDocumentFolder
}
