/*
 * Callback contract that receives the tapped row's view and its adapter position.
 */
package fr.renvebex.mysynchrone.utils.listener

import android.view.View

/**
 * Receives the row tapped in a RecyclerView through [RecyclerItemClickListener].
 */
interface OnItemClickListener {
    fun onItemClick(view: View, position: Int)
}
