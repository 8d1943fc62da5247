package app.repository2

import app.errors2.ErrorStateHandler
import app.sync.ConnectivityChecker
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import retrofit2.Response
import java.util.concurrent.CancellationException

abstract class BaseRepository(
    internal val errorHandler: ErrorStateHandler
) {

    /**
     * Wraps a network call, performs error handling and returns Response<T> on success, null otherwise
     */
    internal suspend fun <T> apiCall(block: suspend () -> Response<T>): Response<T>? =
        try {
            // Retries happen before the success check, so a non-2xx response that comes back after
            // retries is still turned into an error here.
            val response = ConnectivityChecker.retry(block)
            if (!response.isSuccessful) throw UnsuccessfulRequestException
            response
        } catch (e: Exception) {
            // Cancellation is swallowed into a null result without reaching the error handler, so
            // a cancelled scope shows no error state.
            if (e !is CancellationException)
                errorHandler.onError(e)
            null
        }

    /**
     * Wraps a network call, performs error handling and, on success, executes [onSuccess] with the response
     */
    internal suspend fun <T> apiCallAnd(
        block: suspend () -> Response<T>,
        onSuccess: suspend (Response<T>) -> T?
    ): T? = try {
        // onSuccess runs inside the try, so an exception it throws is also reported and yields
        // null.
        val response = ConnectivityChecker.retry(block)
        if (!response.isSuccessful) throw UnsuccessfulRequestException
        onSuccess(response)
    } catch (e: Exception) {
        if (e !is CancellationException)
            errorHandler.onError(e)
        null
    }

}
