/*
 * A single centered notification line, built with Anko inside a RelativeLayout; setting text
 * writes straight into the TextView.
 */
package app.ui3

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.quaranix.esa.engage.android.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dimen
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class NotificationMessageView(context: Context) : _RelativeLayout(context) {
    /**
     * The delegate lets the Anko DSL calls below add their views as children of this layout.
     */
    private val owner = AnkoContext.createDelegate(this)
    var text: CharSequence = ""
        set(value) {
            messageTextView.text = value
        }

    private val messageTextView: TextView =
        owner.textView {
            id = R.id.notification_message_text_view
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setTextAppearance(R.style.TextStyle_Engage_Smaller_Subtext)
            // The size is set after setTextAppearance, so this 12sp overrides any size the style
            // sets.
            textSize = 12f
            typeface = regularTypeface
            setLineSpacing(0f, 1.17f)
        }.lparams(width = matchParent, height = wrapContent) {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            val dateHeaderMargin = owner.dimen(R.dimen.margin_date_header_to_message)
            // The top margin is the date-header margin minus the message-to-message bottom margin.
            // For example, dimens of 16px and 4px give a 12px top margin and a 16px bottom margin.
            topMargin = dateHeaderMargin - owner.dimen(R.dimen.bottom_margin_message_to_message)
            bottomMargin = dateHeaderMargin
        }
}
