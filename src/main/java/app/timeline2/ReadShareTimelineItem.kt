package app.timeline2

import app.model.TimelineItem

class ReadShareTimelineItem (private val share: TimelineItem, private val viewModel: TimelineDetailsViewModel) {

    suspend operator fun invoke() {
        try {
            val shareResponse = share.relevantShareResponse
            // With no share response or id, nothing is sent and the item is left unchanged.
            val response = shareResponse?.id?.let { id ->
                viewModel.timelineInteractor.readShareTimelineItem(id)
            }
            // Only a confirmed read makes the stored copy unrestricted, on both the item and its
            // share response.
            if (response?.isSuccessful == true) {
                viewModel.timelineRepository.prepareTimelineItem(
                    share.copy(
                        restricted = false,
                        relevantShareResponse = shareResponse?.let { oldShareResponse ->
                            oldShareResponse.copy(
                                restricted = false,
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
