/*
 * Toggles the subscription for the currently loaded page, then clears newsRepository; exceptions
 * go to errorHandler.
 */
package app.draritor

import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailViewModel
import com.quaranix.messenger.android.io.persistence.data.Page

suspend fun EvtaRiaDetailViewModel.onSubscriptionButtonClicked() {

    try {
        // With no loaded data, Page.EMPTY is toggled instead.
        val page = pageLiveData.value?.data ?: Page.EMPTY
        pageRepository.toggleSubscription(page)
        newsRepository.clear()
    } catch (t : Exception) {
        errorHandler.onError(t)
    }
}
