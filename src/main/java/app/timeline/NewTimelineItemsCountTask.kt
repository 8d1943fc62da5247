package app.timeline

import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import retrofit2.Response

class NewTimelineItemsCountTask(private val viewModel: TimelineViewModel) {

    suspend operator fun invoke() {
        try {
            // A null or unsuccessful response is turned into an exception so it goes through the
            // same error handler as network failures.
            val response: Response<Int>? = viewModel.timelineInteractor.getNewTimelineItemsCount("personal")
            if (response != null && response.isSuccessful) {
                // A successful response with an empty body counts as zero new items.
                viewModel.newTimelineItemsCount.postValue(response.body() ?: 0)
            } else {
                throw UnsuccessfulRequestException.instance
            }
        } catch (e: Exception) {
            viewModel.viewModelErrorHandler.onError(e)
        }
    }
}
