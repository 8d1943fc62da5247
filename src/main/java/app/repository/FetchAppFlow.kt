package app.repository

import app.sync.ConnectivityChecker
import app.sync.unwrapBody
import com.quaranix.messenger.android.io.model.receive.AppResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import java.util.concurrent.CancellationException

/**
 * Class to make the "fetchApp" call to the API and store the returned app.
 */
class FetchAppFlow(
    private val repository: AppsRepository,
    private val appId: String,
    private val ownerId: String,
    private val collector: FlowCollector<Response<AppResponse>>,
) {
    /**
     * Failures other than cancellation go to errorHandler instead of propagating, so the caller's
     * flow completes without emitting anything when every attempt fails.
     */
    suspend fun fetch() {
        try {
            ConnectivityChecker.retry {
                FetchAppRequest(
                    repository = repository,
                    appId = appId,
                    ownerId = ownerId,
                    collector = collector,
                ).run()
            }
        } catch (e: Exception) {
            // CancellationException is not reported, so cancelling the collecting coroutine ends
            // the fetch without it being logged as an error.
            if (e !is CancellationException) {
                repository.errorHandler.onError(e)
            }
        }
    }

    private class FetchAppRequest(
        private val repository: AppsRepository,
        private val appId: String,
        private val ownerId: String,
        private val collector: FlowCollector<Response<AppResponse>>,
    ) {
        suspend fun run() {
            // The app is stored only when the response is successful and has an unwrapped body,
            // but the raw response is emitted in every case, including error responses.
            val response = repository.apiInterface.getApp(appId, ownerId, "createPost")
            if (response.isSuccessful) {
                response.unwrapBody()?.let {
                    repository.appsDao.upsert(it)
                }
            }
            collector.emit(response)
        }
    }
}
