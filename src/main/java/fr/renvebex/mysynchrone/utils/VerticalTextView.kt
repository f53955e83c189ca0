/*
 * Measures and draws a TextView's text turned a quarter turn counter-clockwise, so that it fits a
 * tall, narrow slot.
 */
package fr.renvebex.mysynchrone.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView drawn rotated by 90°, reading from bottom to top: it is measured with width and height
 * swapped and the canvas is turned before drawing.
 */
class VerticalTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measured as a normal TextView with the specs swapped, then the result is swapped back,
        // so the view's width is the text's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = currentTextColor
        paint.drawableState = drawableState
        canvas.save()
        // Moving the origin to the bottom-left and then rotating by -90° makes the text run upward
        // from there; the padding is applied after the turn, in the text's own frame.
        canvas.translate(0f, height.toFloat())
        canvas.rotate(-90f)
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        // super.onDraw is never called and the layout is drawn directly, which is why the paint
        // colour and drawable state are set by hand first.
        layout?.draw(canvas)
        canvas.restore()
    }
}
