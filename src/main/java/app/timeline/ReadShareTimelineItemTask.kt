package app.timeline

import app.chat.storage.TimelineListItem
import retrofit2.Response

class ReadShareTimelineItemTask(
    private val timelineItem: TimelineListItem,
    private val viewModel: TimelineViewModel
) {

    suspend operator fun invoke() {
        try {
            // Items without a share or share id are skipped silently; no request is sent.
            val shareResponse = timelineItem.timelineItem.relevantShareResponse ?: return
            val shareId = shareResponse.id ?: return
            val response: Response<*>? = viewModel.timelineInteractor.readShareTimelineItem(shareId)
            if (response != null && response.isSuccessful) {
                // Updates the item from the current list by id rather than the captured one, so
                // fields changed since then are kept; nothing happens if it is gone.
                viewModel.timelineItems.value?.find {
                    it.timelineItem.id == timelineItem.timelineItem.id
                }?.let { item ->
                    val newTimelineItem = item.timelineItem.copy(
                        unread = false,
                        relevantShareResponse = timelineItem.timelineItem.relevantShareResponse?.copy(unread = false)
                    )
                    // The local copy changes only after the server accepted the read; failures
                    // leave it unread.
                    viewModel.timelineRepository.prepareTimelineItem(newTimelineItem)
                }
            }
        } catch (e: Exception) {
            viewModel.viewModelErrorHandler.onError(e)
        }
    }
}
