/*
 * Shows folders as collapsible rows, each with a title, a chevron and a nested list of the
 * folder's items. On bind, a one-shot layout listener records the nested list's full measured
 * height in clickedFolderList, keyed by position, and then animates it down to zero. Tapping the
 * title looks up that entry and slides the list open or closed, rotates the chevron and flips
 * isClicked. slideView drives every height change, and opening depends on the height recorded
 * after the first layout.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.SocialItemFolderItemBinding
import fr.renvebex.mysynchrone.model.social.Folder
import fr.renvebex.mysynchrone.model.social.Item
import fr.renvebex.mysynchrone.model.social.SocialClickedFolder

class SocialFolderAdapter(
    private var foldersList: ArrayList<Folder>,
    val context: Context
) : RecyclerView.Adapter<FolderViewHolder>() {

    /**
     * Replaced on each setItemRecyclerView call, because one manager can serve only one
     * RecyclerView; only the last one is kept here.
     */
    private var linearLayoutManagerItem: LinearLayoutManager? = null
    /**
     * Points only at the most recently inflated row; bound rows are reached through their
     * FolderViewHolder.
     */
    private lateinit var binding: SocialItemFolderItemBinding
    /**
     * One entry is appended per measured bind, keyed by adapter position; rebinding a position
     * replaces its entry.
     */
    var clickedFolderList: ArrayList<SocialClickedFolder> = arrayListOf()

    /**
     * Animates the view's height from currentHeight to newHeight over 500 ms with
     * accelerate-decelerate easing. Each frame writes the value into layoutParams.height and
     * requests a layout. For example, slideView(v, 300, 0) shrinks the view from 300 to 0 pixels.
     */
    fun slideView(view: View, currentHeight: Int, newHeight: Int) {
        val valueAnimator = ValueAnimator.ofInt(currentHeight, newHeight).setDuration(500)
        valueAnimator.addUpdateListener { animator ->
            val value = animator.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = value
            view.requestLayout()
        }

        val set = AnimatorSet()
        set.interpolator = AccelerateDecelerateInterpolator()
        set.play(valueAnimator)
        set.start()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        binding = SocialItemFolderItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return FolderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val folder: Folder = foldersList[position]

        // The first row has no separator above it.
        if (position == 0) {
            holder.viewSeparator.visibility = View.GONE
        }
        holder.folderTitle.text = folder.label

        // An empty folder gets no nested adapter, so its item list is cleared.
        if (folder.items.isNotEmpty()) {
            setItemRecyclerView(folder.items, holder.itemInFolderRv)
        } else {
            holder.itemInFolderRv.adapter = null
        }

        // Once measured, remember the full height of the item list and collapse it
        holder.itemInFolderRv.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The height is reset to WRAP_CONTENT and a layout pass is requested so the listener below
        // measures the full list, even on a recycled holder that was collapsed to 0.
        holder.itemInFolderRv.requestLayout()
        holder.itemInFolderRv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // A new entry always starts closed (isClicked false), and it stores the height
                    // measured just now.
                    val clickedFolderItem =
                        SocialClickedFolder(folder, false, position, holder.itemInFolderRv.measuredHeight)
                    // Dropping any older entry for this position keeps exactly one entry per
                    // position, so the click handler matches only once.
                    clickedFolderList.removeAll { it.position == position }
                    clickedFolderList.add(clickedFolderItem)
                    // Collapses from the measured height to 0, leaving every folder closed after
                    // binding.
                    slideView(holder.itemInFolderRv, clickedFolderItem.recyclerHeight, 0)
                    // Removing itself makes this run once per bind; otherwise the slide
                    // animation's own layout passes would trigger it again and record shrinking
                    // heights.
                    holder.itemInFolderRv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

            // Toggles the recorded entry for this position: an open one collapses, a closed one
            // expands.
            holder.folderTitle.setOnClickListener {
                // Each entry whose position matches is toggled once, because the when picks a
                // single branch based on isClicked before flipping it.
                clickedFolderList.forEach {
                    when {
                        it.position == position && it.isClicked -> {
                            // The chevron overshoots to -120 degrees in 200 ms and is posted to
                            // settle at -90 after 200 ms, giving a small bounce.
                            holder.chevron.animate().rotation(-120f).setDuration(200)
                            Handler().postDelayed(
                                { holder.chevron.animate().rotation(-90f).setDuration(100) }, 200
                            )
                            clickedFolderList.forEach { folder ->
                                if (folder.position == position) {
                                    // Slides from the stored full height down to 0.
                                    slideView(holder.itemInFolderRv, folder.recyclerHeight, 0)
                                }
                            }
                            it.isClicked = false
                        }
                        it.position == position && !it.isClicked -> {
                            // Same bounce in the other direction: 30 degrees first, then settling
                            // at 0.
                            holder.chevron.animate().rotation(30f).setDuration(200)
                            Handler().postDelayed(
                                { holder.chevron.animate().rotation(0f).setDuration(100) }, 200
                            )
                            clickedFolderList.forEach { folder ->
                                if (folder.position == position) {
                                    // Opens to the recorded height plus 8 pixels, so a list
                                    // measured at 300 animates from 0 to 308.
                                    slideView(
                                        holder.itemInFolderRv,
                                        0,
                                        folder.recyclerHeight + 8

                                    )
                                }
                            }
                            it.isClicked = true
                        }
                    }
                }
            }
    }

    override fun getItemCount(): Int = foldersList.size

    /**
     * Gives the nested list a fresh vertical LinearLayoutManager and a SocialItemAdapter over the
     * folder's items; it is called only for non-empty folders.
     */
    private fun setItemRecyclerView(itemsList: ArrayList<Item>, itemRecyclerView: RecyclerView) {
        linearLayoutManagerItem = LinearLayoutManager(context)
        itemRecyclerView.layoutManager = linearLayoutManagerItem
        val socialItemAdapter = SocialItemAdapter(itemsList, context)
        itemRecyclerView.adapter = socialItemAdapter
    }
}
