/*
 * Filters websocket responses before they reach the view model's webSocketResponse LiveData.
 * Created-item events go through only when the check below passes, and every other response type
 * goes through unchanged.
 */
package app.timeline

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse

internal suspend fun handleTimelineItemCreated (response: WebSocketResponse, viewModel: TimelineViewModel) {
    when (response) {
        is WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated -> {
            val webSocketTimelineItemCreatedResponse = response.content
            val timelineItemId = webSocketTimelineItemCreatedResponse?.id ?: ""
            // Looks up the item in the local timeline store to decide whether it is already known.
            val timelineItem = viewModel.timelineRepository.timelineDao.findPost(timelineItemId)
            // only pass on items that are not stored yet and were created by another user
            if (timelineItem == null && response.content?.authorId != viewModel.sharedPrefsStorage.userId) {
                // postValue delivers on the main thread, and several posts made before it runs
                // collapse to the last value.
                viewModel.webSocketResponse.postValue(response)
            }
        }
        else -> {
            viewModel.webSocketResponse.postValue(response)
        }
    }
}
