/*
 * Binds a button widget entry to one label. The label gets a debounced click listener built from
 * the button settings. When the settings carry text, it also gets that text, margins chosen by
 * withPadding, and a background and text colour picked from the button type.
 */
package app.widget.click

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.HomepageWidgetButtonBinding
import app.navigation2.UrlNavigator
import app.timeline.ActionClickListener2
import app.ui.viewholder.ChannelViewHolder
import app.ui3.setDebouncedClickListener
import app.ui3.setLinearMargins
import app.widgets.WidgetEntry
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.ButtonType
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

class ButtonWidgetViewHolder(val binding: HomepageWidgetButtonBinding, val urlNavigator: UrlNavigator, val domain: String, val withPadding: Boolean) :
    ChannelViewHolder(binding.root) {
    override fun bindItem(widget: WidgetEntry, position: Int) {
        // The cast assumes this holder is only bound to button widgets; an entry with other
        // settings throws ClassCastException here.
        val settings = widget.settings as WidgetSettings.ButtonWidgetSettings
        val label: TextView = binding.label
        // The listener is attached before the text check, so the label is clickable even when
        // settings.text is null.
        label.setDebouncedClickListener(ActionClickListener2(settings, this))
        // With null text nothing below runs, and the label keeps whatever text, margins,
        // background and colour it already had.
        if (settings.text != null) {
            label.text = settings.text
            if (withPadding) {
                // When withPadding is true the label gets 16 on the left and right and no vertical
                // margin; when it is false all four margins are cleared.
                label.setLinearMargins(16, 0, 16, 0)
            } else {
                label.setLinearMargins(0, 0, 0, 0)
            }
            // Only the default style uses the n600 text colour, and the five coloured styles all
            // use white text. Any other button type leaves the background and colour unchanged.
            when (settings.buttonType) {
                ButtonType.BTN_DEFAULT -> {
                    label.setBackgroundResource(R.drawable.button_widget_default_background)
                    label.setTextColor(ContextCompat.getColor(label.context, R.color.n600))
                }
                ButtonType.BTN_PRIMARY -> {
                    label.setBackgroundResource(R.drawable.button_widget_primary_background)
                    label.setTextColor(ContextCompat.getColor(label.context, R.color.white))
                }
                ButtonType.BTN_INFO -> {
                    label.setBackgroundResource(R.drawable.button_widget_info_background)
                    label.setTextColor(ContextCompat.getColor(label.context, R.color.white))
                }
                ButtonType.BTN_SUCCESS -> {
                    label.setBackgroundResource(R.drawable.button_widget_succes_background)
                    label.setTextColor(ContextCompat.getColor(label.context, R.color.white))
                }
                ButtonType.BTN_WARNING -> {
                    label.setBackgroundResource(R.drawable.button_widget_warning_background)
                    label.setTextColor(ContextCompat.getColor(label.context, R.color.white))
                }
                ButtonType.BTN_DANGER -> {
                    label.setBackgroundResource(R.drawable.button_widget_danger_background)
                    label.setTextColor(ContextCompat.getColor(label.context, R.color.white))
                }
                else -> {}
            }
        }

    }

    companion object {
        private const val DEFAULT_VIEW_TYPE = 0
    }
}
