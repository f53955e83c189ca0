/*
 * Shared base type that lets one adapter return both file rows and folder rows.
 */
package fr.renvebex.mysynchrone.ui.documents.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class FileAndFolderViewHolder(view: View) : RecyclerView.ViewHolder(view)
