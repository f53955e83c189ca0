// Stand-in for android-justified-textview (com.uncopt.android.widget.text.justify), which no
// registry here serves: only the members this app uses (it is only declared in layouts).
package com.uncopt.android.widget.text.justify

import android.content.Context
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import android.widget.TextView

/** A TextView whose lines are justified (stretched between words) on API 26+, left-aligned before. */
open class JustifiedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyleAttr) {
    init {
        // Unlike this stub, the library justifies on its own at any API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }
}
