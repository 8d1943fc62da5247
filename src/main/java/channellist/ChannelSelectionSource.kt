package channellist

import androidx.recyclerview.selection.ItemDetailsLookup

/**
 * The selection details of a channel row: its position and its channel id as the key.
 */
class ChannelSelectionSource(private val viewHolder: ChannelsViewHolder) : ItemDetailsLookup.ItemDetails<String>() {

    override fun getPosition(): Int = viewHolder.bindingAdapterPosition

    override fun getSelectionKey(): String? = viewHolder.currentItem?.key
}
