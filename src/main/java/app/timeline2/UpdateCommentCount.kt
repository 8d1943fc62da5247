package app.timeline2

/**
 * Updates the comment count of the current timelineItem with [commentCount]
 */
internal fun TimelineDetailsViewModel.updateCommentCount(commentCount: Int) {
    // Does nothing while no timeline item has been loaded yet.
    timelineItem.value?.let {
        timelineRepository.updateTimelineItemCount(
            it.timelineItem.id,
            commentCount
        )
    }
}
