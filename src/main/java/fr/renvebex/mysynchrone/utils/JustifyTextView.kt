package fr.renvebex.mysynchrone.utils

import android.content.Context
import android.util.AttributeSet

import com.uncopt.android.widget.text.justify.JustifiedTextView

/**
 * TextView whose text is justified (inter-word) from Android 8.0: the justified view of the
 * library the app's other layouts use.
 */
class JustifyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : JustifiedTextView(context, attrs, defStyleAttr)
