/*
 * Open base ViewHolder that wraps any view; the folder row holders here extend it.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SocialGenericItemViewHolder (view: View): RecyclerView.ViewHolder(view)
