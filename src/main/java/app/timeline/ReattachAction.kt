/*
 * Action that reports the holder's current item to the adapter as an unliked item, and does
 * nothing when the holder has no item.
 */
package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineAdapter

class ReattachAction(
    private val holder: TimelineItemViewHolder2,
    private val adapter: TimelineAdapter
): () -> Unit {
    override fun invoke() {
        val listItem = holder.item
        listItem?.let { item ->
            adapter.onClickTimelineItem.onLikeRemoved(listItem)
        }
    }
}
