package channellist

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

class ChannelKeyProvider(
    private val recyclerView: RecyclerView
) : ItemKeyProvider<String>(SCOPE_MAPPED) {

    override fun getKey(position: Int): String? {
        return (recyclerView.findViewHolderForAdapterPosition(position) as ChannelsViewHolder?)?.currentItem?.key
    }

    // The holder is looked up by its stable id, the hash code of the key.
    override fun getPosition(key: String): Int {
        return recyclerView.findViewHolderForItemId(key.hashCode().toLong())?.bindingAdapterPosition ?: -1
    }
}
