package app.ui3

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.quaranix.esa.engage.android.R

/**
 * The "unread messages" label drawn above the first unread message; it looks like the date header.
 */
class UnreadHeaderView(context: Context) : FrameLayout(context) {

    var text: String = ""
        set(value) {
            findViewById<TextView>(R.id.messageDateTextView)?.text = value
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_message_date_header, this, true)
        text = context.getString(R.string.messaging_unread_messages)
    }
}
