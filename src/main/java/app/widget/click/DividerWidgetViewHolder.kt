/*
 * Binds a divider widget: it sets the root margins from withPadding and, when the settings carry
 * text, makes the divider view visible with that text.
 */
package app.widget.click

import android.view.View
import app.databinding.AdapterItemHomepageWidgetDividerBinding
import app.ui.viewholder.ChannelViewHolder
import app.ui3.setLinearMargins
import app.widgets.WidgetEntry
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

class DividerWidgetViewHolder(val binding: AdapterItemHomepageWidgetDividerBinding,
                              private val withPadding: Boolean)
    : ChannelViewHolder(binding.root) {
    override fun bindItem(widget: WidgetEntry, position: Int) {
        val settings = widget.settings as WidgetSettings.DividerWidgetSettings
        if (withPadding) {
            binding.root.setLinearMargins(16, 0, 16, 0)
        } else {
            binding.root.setLinearMargins(0, 0, 0, 0)
        }
        binding.dividerView.apply {
            // Null text leaves the divider's visibility and text as they already were.
            if (settings.text != null) {
                visibility = View.VISIBLE
                text = settings.text
            }
        }

    }
}
