package app.timeline2

import kotlinx.coroutines.launch

/**
 * Updates the comment count of the current timelineItem with [commentCount], on the view model's
 * dispatcher: the database refuses the main thread, where the comment screen reports the count.
 */
internal fun TimelineDetailsViewModel.updateCommentCount(commentCount: Int) {
    // Does nothing while no timeline item has been loaded yet.
    timelineItem.value?.let {
        launch { timelineRepository.updateTimelineItemCount(
            it.timelineItem.id,
            commentCount
        ) }
    }
}
