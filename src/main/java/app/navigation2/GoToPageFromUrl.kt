/*
 * Requests a page link on the navigator's dispatcher, then opens the page detail screen on a
 * successful response or shows a no-permission toast otherwise; thrown exceptions go to the error
 * handler.
 */
package app.navigation2

import app.util.showContextToast as showToast
import com.quaranix.esa.engage.android.R
import kotlinx.coroutines.withContext

class GoToPageFromUrl(private val navigator: UrlNavigator, private val url: String) {
    suspend operator fun invoke() {
        try {
            val response = withContext(navigator.dispatcher) {
                navigator.pageRepository.api.getPage(url)
            }

            if (response.isSuccessful) {
                navigator.appNavigator.openEvtaRiaDetail(url)
            } else {
                navigator.context?.showToast(R.string.shared_no_permission_subtitle)
            }
        } catch (ex: Exception) {
            navigator.errorHandler.onError(ex)
        }
    }
}
