/*
 * Binds each Category to a row showing its label and a nested vertical list that merges the
 * category's files and folders. On every bind, prepareFilesAndFoldersList flattens both lists into
 * FileAndFolder entries, and setFilesAndFoldersRecyclerView hands them to a new
 * FileAndFolderAdapter on the row's inner RecyclerView. DocumentsAdapter creates one such adapter
 * per document row.
 */
package fr.renvebex.mysynchrone.ui.documents.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.CategoryItemBinding
import fr.renvebex.mysynchrone.model.document.Category
import fr.renvebex.mysynchrone.model.document.FileAndFolder

class CategoryAdapter(private var categoryItems: ArrayList<Category>,
                      val context: Context) : RecyclerView.Adapter<CategoryViewHolder>() {
    private lateinit var binding: CategoryItemBinding
    private lateinit var linearLayoutManagerFilesAndFolders: LinearLayoutManager

    override fun onCreateViewHolder(parent: ViewGroup,
                                    position: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(context)
        binding = CategoryItemBinding.inflate(inflater, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val currentItem = categoryItems[position]
        holder.categoryTitle.text = currentItem.label

        // A new layout manager and adapter are attached on every bind, so a recycled row shows
        // only the current category's entries.
        setFilesAndFoldersRecyclerView(prepareFilesAndFoldersList(currentItem), holder.filesFoldersRecyclerView)
    }

    override fun getItemCount(): Int {
        return categoryItems.size
    }

    /**
     * Files come first, then folders, each in their list order. The priority is copied but nothing
     * is sorted here. A null or empty list adds nothing, so two files and a null folder list give
     * two entries.
     */
    private fun prepareFilesAndFoldersList(category: Category): ArrayList<FileAndFolder> {
        val fileAndFolderList: ArrayList<FileAndFolder> = ArrayList()
        val files = category.files
        val folders = category.folders

        if (!files.isNullOrEmpty()) {
            // Each entry fills exactly one of its file and folder slots and leaves the other null.
            for (file in files) fileAndFolderList.add(FileAndFolder(file.priority, file, null))
        }

        if (!folders.isNullOrEmpty()) {
            for (folder in folders) fileAndFolderList.add(FileAndFolder(folder.priority, null, folder))
        }

        return fileAndFolderList
    }

    private fun setFilesAndFoldersRecyclerView(filesAndFoldersItems: ArrayList<FileAndFolder>, fileAndFolderRV: RecyclerView) {
        linearLayoutManagerFilesAndFolders = LinearLayoutManager(context)
        fileAndFolderRV.layoutManager = linearLayoutManagerFilesAndFolders
        fileAndFolderRV.adapter = FileAndFolderAdapter(filesAndFoldersItems, context)
    }
}
