package app.feed

import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException

suspend fun NewsViewModel.loadNewsPage(pageId: String) {
    try {
        val response = pageRepository.api.getPage(pageId)
        if (!response.isSuccessful) {
            // The spinner stops as it does for a page; the failure goes to the error handler.
            if (pendingPageId == pageId) refreshing.postValue(false)
            throw UnsuccessfulRequestException
        }
        val pageBody = response.body()
        // A response for a page no longer pending is dropped, so a slow earlier request cannot
        // overwrite a newer selection.
        if (pendingPageId == pageId) {
            this@loadNewsPage.pageId.postValue(pageBody?.id)
            refreshing.postValue(false)
            pendingPageId = null
            pagePublic.postValue(pageBody?.public)
        }
    } catch (e: Exception) {
        // Network and parsing failures go to the error handler, and refreshing is left as it was.
        viewModelErrorHandler.onError(e)
    }
}
