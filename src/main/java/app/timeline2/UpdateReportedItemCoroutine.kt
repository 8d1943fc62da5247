package app.timeline2

/**
 * Marks the timeline item with the given id as reported and stores it again
 */
suspend fun updateReportedItemCoroutine(viewModel: TimelineDetailsViewModel, itemId: String) {
    // A missing item or an item without a timeline entry yields null, so nothing is stored.
    val preparedTimelineItem =
        viewModel.timelineRepository.findTimelineItem(itemId)?.timelineItem
            ?.copy(reportThresholdExceeded = true)
    if (preparedTimelineItem != null) {
        viewModel.timelineRepository.prepareTimelineItem(preparedTimelineItem)
    }
}
