package app.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.widgets.WidgetEntry

/**
 * Base holder of the homepage and content app widgets: HomepageWidgetAdapter binds each widget
 * entry through bindItem and lets the holder release per-item work in onUnbind when recycled.
 */
abstract class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bindItem(widget: WidgetEntry, position: Int)

    open fun onUnbind() {
    }
}
