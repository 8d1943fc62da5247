/*
 * View that inflates the gray list separator layout into itself and lets callers set the text of
 * its separatorText label. It serves as the shared header view in the notification date
 * decoration.
 */
package notifications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.quaranix.esa.engage.android.R

class HeaderTextView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
        FrameLayout(context, null, defStyleAttr, defStyleRes) {

    init {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.view_gray_list_separator, this, true)
    }

    fun setText(text: String) {
        // The label is looked up on every call rather than being cached.
        findViewById<TextView>(R.id.separatorText).text = text
    }
}
