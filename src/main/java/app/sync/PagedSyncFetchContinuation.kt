/*
 * Runs one page request, throws on any unsuccessful response, and forwards each successful
 * response to a channel before returning it.
 */
package app.sync

import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import kotlinx.coroutines.channels.SendChannel
import retrofit2.Response

private suspend fun <T : Updatable> BaseSyncer<T, *>.pagedSyncFetch(
    block: suspend () -> Response<ContentResponse<T>>,
    channel: SendChannel<Response<ContentResponse<T>>>
): Response<ContentResponse<T>> {
    val response = block()

    if (!response.isSuccessful) {
        throw UnsuccessfulRequestException
    }

    // May suspend until the channel has room for the response.
    channel.send(response)
    return response
}
