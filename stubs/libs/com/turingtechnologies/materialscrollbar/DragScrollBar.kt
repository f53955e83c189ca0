// Stand-in for Material Scroll Bar (com.turingtechnologies.materialscrollbar), which no registry
// here serves: only the members this app uses (the view is only declared in fragment_contact.xml).
package com.turingtechnologies.materialscrollbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * A scroll bar drawn over the right edge of a RecyclerView. Dragging that edge scrolls the list
 * to the matching position and shows, in a bubble, the letter that the list's [INameableAdapter]
 * gives for that position. The bar draws on the RecyclerView itself, so wherever the layout puts
 * this view it takes no room (wrap_content measures 0); hiding the view hides the bar.
 */
class DragScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val dp = resources.displayMetrics.density
    private val touchWidth = 24 * dp
    private val thumbWidth = 6 * dp
    private val thumbHeight = 48 * dp
    private val bubbleRadius = 28 * dp
    /**
     * Colours are fixed and the layout's msb_ attributes are ignored, unlike Material Scroll Bar,
     * which reads its colours and its RecyclerView from them.
     */
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF007289.toInt() }
    private val letterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 26 * dp
        textAlign = Paint.Align.CENTER
    }

    private var recyclerView: RecyclerView? = null
    private var dragging = false
    private var dragFraction = 0f

    /** Attaches the bar to [view]. Without a call, it attaches to the first RecyclerView beside it. */
    fun setRecyclerView(view: RecyclerView): DragScrollBar {
        recyclerView?.let { it.removeItemDecoration(overlay); it.removeOnItemTouchListener(overlay) }
        recyclerView = view
        view.addItemDecoration(overlay)
        view.addOnItemTouchListener(overlay)
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (recyclerView != null) return
        val siblings = parent as? ViewGroup ?: return
        (0 until siblings.childCount).map(siblings::getChildAt)
            .firstOrNull { it is RecyclerView }
            ?.let { setRecyclerView(it as RecyclerView) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec))
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        recyclerView?.invalidate()
    }

    private fun canScroll(rv: RecyclerView) = rv.computeVerticalScrollRange() > rv.computeVerticalScrollExtent()

    private fun positionFor(fraction: Float, count: Int) = (fraction * (count - 1)).roundToInt()

    private fun drag(rv: RecyclerView, y: Float) {
        dragging = true
        val track = (rv.height - rv.paddingTop - rv.paddingBottom).coerceAtLeast(1)
        dragFraction = ((y - rv.paddingTop) / track).coerceIn(0f, 1f)
        val count = rv.adapter?.itemCount ?: 0
        if (count > 0) {
            val position = positionFor(dragFraction, count)
            (rv.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                ?: rv.scrollToPosition(position)
        }
        rv.invalidate()
    }

    private val overlay = object : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            if (visibility != VISIBLE || !(dragging || canScroll(parent))) return
            val fraction = if (dragging) dragFraction else {
                val range = parent.computeVerticalScrollRange() - parent.computeVerticalScrollExtent()
                parent.computeVerticalScrollOffset().toFloat() / range
            }
            val right = parent.width - parent.paddingRight - 2 * dp
            val top = parent.paddingTop +
                fraction * (parent.height - parent.paddingTop - parent.paddingBottom - thumbHeight)
            c.drawRoundRect(RectF(right - thumbWidth, top, right, top + thumbHeight), thumbWidth / 2, thumbWidth / 2, barPaint)

            val count = parent.adapter?.itemCount ?: 0
            val nameable = parent.adapter as? INameableAdapter
            if (!dragging || count == 0 || nameable == null) return
            // The letter bubble appears for any INameableAdapter, unlike Material Scroll Bar,
            // which shows a letter only once an indicator has been set with setIndicator.
            val letter = nameable.getCharacterForElement(positionFor(dragFraction, count)) ?: return
            val cx = right - touchWidth - bubbleRadius
            val cy = (top + thumbHeight / 2).coerceAtLeast(bubbleRadius)
            c.drawCircle(cx, cy, bubbleRadius, barPaint)
            c.drawText(letter.toString(), cx, cy - (letterPaint.descent() + letterPaint.ascent()) / 2, letterPaint)
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val grab = e.actionMasked == MotionEvent.ACTION_DOWN && visibility == VISIBLE &&
                e.x >= rv.width - touchWidth && canScroll(rv)
            if (grab) {
                rv.parent?.requestDisallowInterceptTouchEvent(true)
                drag(rv, e.y)
            }
            return grab
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> drag(rv, e.y)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    dragging = false
                    rv.invalidate()
                }
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
}
