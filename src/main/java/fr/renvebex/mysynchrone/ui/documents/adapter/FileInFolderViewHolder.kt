/*
 * Caches the label, icon, download icon and progress bar of a file row, so binding code skips
 * repeated view lookups.
 */
package fr.renvebex.mysynchrone.ui.documents.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.DocumentFileInFolderItemBinding

/**
 * Extends RecyclerView.ViewHolder directly, so FileAndFolderAdapter cannot create or bind it.
 */
class FileInFolderViewHolder(binding: DocumentFileInFolderItemBinding) : RecyclerView.ViewHolder(binding.root) {
            val fileTitle: TextView = binding.documentFileInFolderLabel
            val fileIcon: ImageView = binding.documentFileInFolderIcon
            val fileDownloadIcon: ImageView = binding.documentFileInFolderDownloadIcon
            val progressBar: ProgressBar = binding.documentFileInFolderProgressBar
        }
