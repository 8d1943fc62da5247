/*
 * Renders a callout widget as a markdown text block with margins set by withPadding and a
 * background and text colour chosen from the alert type. The holder registers itself as the
 * StringResultListener for the linkified text, and onResult forwards each reported URL to
 * urlNavigator.openUrl.
 */
package app.widget.click

import android.widget.TextView
import androidx.core.content.ContextCompat
import io.noties.markwon.Markwon
import app.navigation2.UrlNavigator
import app.feature.password.StringResultListener
import app.databinding.CalloutBinding
import app.ui.viewholder.ChannelViewHolder
import app.ui3.linkifyText
import app.ui3.setLinearMargins
import app.widgets.WidgetEntry
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.CalloutAlertType
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

class CalloutWidgetViewHolder(val binding: CalloutBinding, private val markwon: Markwon, private val urlNavigator: UrlNavigator, val withPadding: Boolean) :
    ChannelViewHolder(binding.root), StringResultListener {


    override fun bindItem(widget: WidgetEntry, position: Int) {
        val settings = widget.settings as WidgetSettings.CalloutWidgetSettings
        val text: TextView = binding.calloutText
        // Null text skips all styling, leaving the view as it was.
        if (settings.text != null) {
            if (withPadding) {
                text.setLinearMargins(16, 0, 16, 0)
            } else {
                text.setLinearMargins(0, 0, 0, 0)
            }
            // Markwon parses the markdown source and renders it into a styled CharSequence, which
            // is set as the view text before links are processed.
            val charSequence: CharSequence = markwon.toMarkdown(settings.text)
            text.text = charSequence
            // Passing this holder as the listener ties link results to onResult below.
            text.linkifyText(null, this, itemView)
            text.setLinkTextColor(ContextCompat.getColor(text.context, R.color.action_color))
            // Each alert type pairs a background drawable with a matching text colour; any other
            // value keeps the current ones.
            when (settings.calloutScreen) {
                CalloutAlertType.ALERT_DANGER -> {
                    text.setBackgroundResource(R.drawable.callout_widget_danger_background)
                    text.setTextColor(ContextCompat.getColor(text.context, R.color.b2600))
                }
                CalloutAlertType.ALERT_INFO -> {
                    text.setBackgroundResource(R.drawable.callout_widget_info_background)
                    text.setTextColor(ContextCompat.getColor(text.context, R.color.b500))
                }
                CalloutAlertType.ALERT_SUCCESS -> {
                    text.setBackgroundResource(R.drawable.callout_widget_succes_background)
                    text.setTextColor(ContextCompat.getColor(text.context, R.color.g500))
                }
                CalloutAlertType.ALERT_WARNING -> {
                    text.setBackgroundResource(R.drawable.callout_widget_warning_background)
                    text.setTextColor(ContextCompat.getColor(text.context, R.color.o500))
                }
                else -> {
                }
            }
        }
    }

    override fun onResult(url: String) {
        urlNavigator.openUrl(url)
    }
}
