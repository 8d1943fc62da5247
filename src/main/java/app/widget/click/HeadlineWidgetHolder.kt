/*
 * Binds a headline widget: the entry's settings are cast to the headline type, and their text is
 * written into the single headline text view.
 */
package app.widget.click

import android.view.View
import android.widget.TextView
import app.ui.viewholder.ChannelViewHolder
import app.widgets.WidgetEntry
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

class HeadlineWidgetHolder(itemView: View) : ChannelViewHolder(itemView) {
    override fun bindItem(widgetEntry: WidgetEntry, position: Int) {
        // The cast throws if the entry carries any other settings type.
        val widgetSettings = widgetEntry.settings as WidgetSettings.HeadlineWidgetSettings
        itemView.findViewById<TextView>(R.id.headlineText).text = widgetSettings.text
    }
}
