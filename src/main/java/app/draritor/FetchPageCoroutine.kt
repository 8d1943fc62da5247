/*
 * Fetches a page via pageRepository, passing any Exception to errorHandler instead of rethrowing
 * it.
 */
package app.draritor

import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailViewModel

suspend fun EvtaRiaDetailViewModel.fetchPage(pageId: String) {
    try {
        pageRepository.fetchPage(pageId)
    } catch (t : Exception){
        errorHandler.onError(t)
    }
}
