/*
 * Holds the views of a top-level file row; FileAndFolderAdapter creates it for view type 1 and for
 * unknown types.
 */
package fr.renvebex.mysynchrone.ui.documents.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import fr.renvebex.mysynchrone.databinding.DocumentFileItemBinding

class FileViewHolder(binding: DocumentFileItemBinding) : FileAndFolderViewHolder(binding.root) {
    /**
     * bindFile hides this for the row at position 0.
     */
    val fileSeparator: View = binding.graySeparator
    val fileTitle: TextView = binding.documentFileLabel
    val fileIcon: ImageView = binding.documentFileIcon
    /**
     * launchLoading and finishLoading swap this with progressBar during a download.
     */
    val fileDownloadIcon: ImageView = binding.documentFileDownloadIcon
    val progressBar: ProgressBar = binding.documentFileProgressBar
}
