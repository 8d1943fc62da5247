/*
 * Renders a text widget's settings text as Markdown with Markwon into one TextView and opens URLs
 * reported back to the holder through the URL navigator.
 */
package app.widget.click

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.viewholder.ChannelViewHolder
import app.feature.password.StringResultListener
import app.navigation2.UrlNavigator
import app.ui3.linkifyText
import app.widgets.WidgetEntry
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import io.noties.markwon.Markwon

class TextWidgetHolder(
    itemView: View, private val markwon: Markwon, private val urlNavigator: UrlNavigator,
) : ChannelViewHolder(itemView), StringResultListener {

    /**
     * Nothing is set when the settings text is null. linkifyText receives this holder as a
     * StringResultListener, and onResult forwards any URL it gets to urlNavigator.openUrl.
     */
    override fun bindItem(item: WidgetEntry, position: Int) {
        val settings = item.settings as WidgetSettings.TextWidgetSettings

        with(itemView.findViewById<TextView>(R.id.textWidgetText)) {
            settings.text?.let {
                text = markwon.toMarkdown(it)
                linkifyText(this, null, this@TextWidgetHolder, itemView)
                setLinkTextColor(ContextCompat.getColor(context, R.color.action_color))
            }
        }
    }

    override fun onResult(url: String) = urlNavigator.openUrl(url)
}
