/*
 * A FrameLayout that inflates the date-header layout into itself at construction and shows its
 * text property in messageDateTextView.
 */
package app.ui3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.quaranix.esa.engage.android.R

class DateHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var text: String = ""
        set(value) {
            // The TextView is looked up on each set. The lookup works because init has already
            // inflated the layout before any caller can set text.
            findViewById<TextView>(R.id.messageDateTextView).text = value
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_message_date_header, this, true)
    }
}
