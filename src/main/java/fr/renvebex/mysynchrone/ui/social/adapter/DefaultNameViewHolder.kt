/*
 * Shared base type so ContactAdapter can return either of its two holders.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class DefaultNameViewHolder(view: View) : RecyclerView.ViewHolder(view)
