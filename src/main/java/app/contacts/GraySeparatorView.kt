/*
 * A full-width gray list separator: on construction it sets match-parent width and wrap-content
 * height, then inflates its separator layout into itself, and setText writes into that layout's
 * text view.
 */
package app.contacts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.quaranix.esa.engage.android.R

class GraySeparatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, null, defStyleAttr, defStyleRes) {

    init {
        layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.view_gray_list_separator, this, true)
    }

    fun setText(text: String) {
        // The lookup is forced non-null, so this throws if the inflated layout has no
        // separatorText view.
        findViewById<TextView>(R.id.separatorText)!!.text = text
    }

}
