/*
 * Overrides only measurement: the height limit from the parent is replaced by a very large AT_MOST
 * bound, so the ListView sizes itself to the sum of its rows.
 */
package fr.renvebex.mysynchrone.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * ListView that takes the full height of its rows instead of scrolling, for use inside a
 * scrolling parent.
 */
class NonScrollListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.listViewStyle
) : ListView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MeasureSpec keeps the mode in the top two bits, so the size has to fit in the remaining
        // 30; MAX_VALUE shifted right by 2 is the largest size that does.
        val expandedHeightSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandedHeightSpec)
    }
}
