/*
 * Opens the item behind a timeline link by looking up its last path segment with the stored user
 * id. Blog items open as news built from the article target's params, and other items open by
 * their public id. A missing or unsuccessful response shows a no-permission toast, and thrown
 * exceptions go to the error handler.
 */
package app.navigation2

import app.util.showContextToast as showToast
import app.model.News
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import kotlinx.coroutines.withContext

class GoToTimelineDetailsFromUrl(private val navigator: UrlNavigator, private val url: String) {

    suspend operator fun invoke() {
        try {
            // The public id is the last path segment of the url
            val publicId = when {
                // For a url without a slash, lastIndexOf gives -1, so the whole url is used; a
                // trailing slash yields an empty id.
                url.isNullOrEmpty() -> ""
                else -> url.substring(url.lastIndexOf("/") + 1)
            }
            val response = withContext(navigator.dispatcher) {
                navigator.timelineInteractor.getTimelineItem(
                    publicId,
                    navigator.sharedPrefsStorage.userId
                )
            }

            if (response != null && response.isSuccessful) {
                val content = response.body()
                if (content?.itemType == TimelineItemType.BLOG) {
                    // Any missing link in the nested chain becomes an empty string rather than
                    // stopping the open.
                    val params = News(
                        id = content?.data?.article?.articleTarget?.params?.id.orEmpty(),
                        appId = content?.data?.article?.articleTarget?.params?.appId.orEmpty(),
                        senderId = content?.data?.article?.articleTarget?.params?.senderId.orEmpty()
                    )

                    navigator.appNavigator.openNews(params)
                } else {
                    navigator.appNavigator.openTimelineItem(publicId)
                }
            } else {
                navigator.context?.showToast(R.string.shared_no_permission_subtitle)
            }
        } catch (ex: Exception) {
            navigator.errorHandler.onError(ex)
        }
    }
}
