/*
 * Marks a shared timeline item read on the server and, on success, writes a copy with the read
 * state into the timeline repository; failures go to the error handler.
 */
package app.timeline2

import app.model.TimelineItem

class ReadShareTimelineItem (private val share: TimelineItem, private val viewModel: TimelineDetailsViewModel) {

    suspend operator fun invoke() {
        try {
            val shareResponse = share.relevantShareResponse
            // Without a share response or its id no request is sent, response stays null and
            // nothing is stored.
            val response = shareResponse?.id?.let { id ->
                viewModel.timelineInteractor.readShareTimelineItem(id)
            }
            // Only a confirmed read marks the stored copy read, on both the item and its
            // share response.
            if (response?.isSuccessful == true) {
                viewModel.timelineRepository.prepareTimelineItem(
                    share.copy(
                        unread = false,
                        relevantShareResponse = shareResponse?.let { oldShareResponse ->
                            oldShareResponse.copy(
                                unread = false,
                            )
                        }
                    )
                )
            }
        } catch (e: Exception) {
            viewModel.errorHandler.onError(e)
        }
    }
}
