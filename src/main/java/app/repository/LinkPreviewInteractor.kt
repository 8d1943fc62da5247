/*
 * Asks the API for previews of several URLs in one request.
 */
package app.repository

import app.errors2.ErrorStateHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.LinkPreviewsPostRequest
import retrofit2.Response

class LinkPreviewInteractor(
    private val api: CoyoApiInterface,
    private val errorHandler: ErrorStateHandler
) {
    /**
     * Returns null only when the call throws, after the exception has been reported. Unsuccessful
     * HTTP responses are returned unchanged.
     */
    suspend fun createLinkPreview(urls: List<String>): Response<List<LinkPreviewResponse>>? =
        try {
            api.generateLinkPreviews(LinkPreviewsPostRequest(urls))
        } catch (ex: Exception) {
            errorHandler.onError(ex)
            null
        }
}
