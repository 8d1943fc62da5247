/*
 * Finds the channel row under a touch and wraps its ChannelsViewHolder in a ChannelSelectionSource
 * for the selection library; a touch outside every row gives null.
 */
package channellist

import androidx.recyclerview.selection.ItemDetailsLookup
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ChannelItemDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<String>() {

    override fun getItemDetails(event: MotionEvent): ItemDetailsLookup.ItemDetails<String>? {

        val view = recyclerView.findChildViewUnder(event.x, event.y) ?: return null
        val viewHolder = recyclerView.getChildViewHolder(view) as ChannelsViewHolder

        return ChannelSelectionSource(viewHolder)
    }
}
