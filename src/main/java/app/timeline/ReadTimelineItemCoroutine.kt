/*
 * Sends a read request for one timeline item. When the server answers with a 2xx status, it clears
 * the unread flag on the locally stored copy.
 */
package app.timeline

import app.chat.storage.TimelineListItem
import retrofit2.Response

/*
 * Mark timeline item as read
 */
suspend fun readTimelineItem (viewModel: TimelineViewModel, item: TimelineListItem) {
    try {
        val response: Response<*>? =
            viewModel.timelineInteractor.readTimelineItem(item.timelineItem.id)

        // A null response or a non-success status leaves the local flag unchanged.
        if (response?.isSuccessful == true) {
            viewModel.timelineItems.value?.forEach {
                if (item.timelineItem.id == it.timelineItem.id) {
                    viewModel.timelineRepository.timelineDao.setUnread(item.timelineItem.id, false)
                }
            }
        }
    } catch (e: Exception) {
        // Exceptions are passed to the error handler instead of propagating.
        viewModel.viewModelErrorHandler.onError(e)
    }
}
