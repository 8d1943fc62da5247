/*
 * Opens a community from a link, or tells the user they may not see it. The lookup runs on the API
 * dispatcher; any exception goes to the error state handler.
 */
package app.navigation2

import app.util.showContextToast as showToast
import com.quaranix.esa.engage.android.R
import kotlinx.coroutines.withContext

suspend fun UrlNavigator.goToCommunityFromUrl(url: String) {
    try {
        val community = withContext(apiDispatcher) { communityRepository.getCommunityByIdOrSlug(url) }

        if (community != null) {
            appNavigator.openCommunityDetails(url)
        } else {
            // Without a context no toast can be shown, so the miss ends silently.
            val context = context ?: return
            context.showToast(R.string.shared_no_permission_subtitle)
        }
    } catch (cause: Exception) {
        errorStateHandler.onError(cause)
    }
}
