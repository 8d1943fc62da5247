package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineAdapter

/**
 * Callable that replays a like-removed event for the holder's item.
 */
class ReattachAction(
    private val holder: CommunityItem,
    private val adapter: TimelineAdapter
): () -> Unit {
    override fun invoke() {
        val listItem = holder.timelineListItem
        // Skipped when the holder has no bound item.
        listItem?.let { item ->
            adapter.onClickTimelineItem.onLikeRemoved(listItem)
        }
    }
}
