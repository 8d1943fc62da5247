/*
 * Marks a stored timeline item as over its report threshold and ignores unknown post ids.
 */
package app.timeline

suspend fun TimelineViewModel.updatedReportedTimeLineItem(postId: String) {
    timelineRepository.findTimelineItem(postId)
        ?.timelineItem
        ?.copy(reportThresholdExceeded = true)
        ?.let {
            timelineRepository.prepareTimelineItem(it)
        }
}
