package fr.renvebex.mysynchrone.utils

import android.content.Context
import android.os.Build
import android.text.Layout
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose text is justified (inter-word) from Android 8.0; older versions show it
 * left-aligned.
 */
class JustifyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }
}
