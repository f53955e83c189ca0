/*
 * Holds the separator, title, icon, download icon and progress bar views of a file row, taken from
 * its binding so an adapter can fill them.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import fr.renvebex.mysynchrone.databinding.SocialFolderDocItemBinding

class SocialFolderFileViewHolder(binding: SocialFolderDocItemBinding) : SocialGenericItemViewHolder(binding.root) {
    val fileSeparator = binding.graySeparator
    val fileTitle = binding.documentFileLabel
    val fileIcon = binding.documentFileIcon
    val fileDownloadIcon = binding.documentFileDownloadIcon
    val progressBar = binding.documentFileProgressBar
}
