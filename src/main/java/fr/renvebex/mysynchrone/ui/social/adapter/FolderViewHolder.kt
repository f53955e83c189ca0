/*
 * Holds the views of one folder row: title, chevron, separator, parent layout and a nested
 * RecyclerView for the folder's items. It extends FileAndFolderViewHolder, so it can be used
 * wherever that type is expected.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.SocialItemFolderItemBinding
import fr.renvebex.mysynchrone.ui.documents.adapter.FileAndFolderViewHolder

class FolderViewHolder(binding: SocialItemFolderItemBinding) :
    FileAndFolderViewHolder(binding.root) {

    val folderTitle: TextView = binding.socialFolderTitle
    val itemInFolderRv: RecyclerView = binding.itemInFolderRv
    val chevron: ImageView = binding.socialFolderChevron
    val parentView: ConstraintLayout = binding.parentSocialFolder
    val viewSeparator: View = binding.grayFolderSeparator

}
