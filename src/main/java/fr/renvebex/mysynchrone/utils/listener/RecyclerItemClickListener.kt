/*
 * Passes every touch event of the RecyclerView to a GestureDetector and calls the listener when
 * the detector reports a single tap over a row.
 */
package fr.renvebex.mysynchrone.utils.listener

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * Touch listener that reports a single tap on a RecyclerView row to [listener], with the row's view
 * and adapter position. Scrolls and other gestures are left to the RecyclerView.
 */
class RecyclerItemClickListener(context: Context, private val listener: OnItemClickListener) :
    RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Only a single tap up returns true, so onTouchEvent is true just for the event that
        // completes a tap.
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION while the row is being removed.
            listener.onItemClick(child, rv.getChildAdapterPosition(child))
        }
        // Returning false never takes over the touch stream, so scrolling and the rows' own clicks
        // still work.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
