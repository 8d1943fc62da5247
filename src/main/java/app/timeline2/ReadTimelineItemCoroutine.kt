/*
 * Marks a timeline item read on the server and clears its local unread flag only on a successful
 * response; any exception goes to errorHandler.
 */
package app.timeline2

import app.model.TimelineItem

suspend fun TimelineDetailsViewModel.readTimelineItemCoroutine(timelineItem: TimelineItem) {
    try {
        val response = timelineInteractor.readTimelineItem(timelineItem.id)
        if (response?.isSuccessful == true) {
            timelineRepository.timelineDao.setUnread(timelineItem.id, false)
        }
    } catch (exception: Exception) {
        errorHandler.onError(exception)
    }
}
