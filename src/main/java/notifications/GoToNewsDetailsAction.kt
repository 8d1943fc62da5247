/*
 * Parses a notification's blog link into a news item, fetches that article's details on the IO
 * dispatcher, and ignores loading states. A success navigates to the parsed item, and an error
 * reports a translated no-permission message.
 */
package notifications

import kotlinx.coroutines.flow.filter
import app.core.parseBlogUrl
import app.model.News
import app.repository2.Resource
import com.quaranix.esa.engage.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class GoToNewsDetailsAction(
    private val notificationId: String,
    private val viewModel: NotificationsViewModel,
    private val onNavigate: (News) -> Unit,
    private val onError: (String) -> Unit
) {
    suspend operator fun invoke() {
        // The parsed item supplies the ids that the lookup needs. It is also the object passed to
        // navigation, not the fetched details.
        val news = parseBlogUrl(notificationId)
        viewModel.newsRepository
            .getArticleDetails(news.id, news.senderId, news.appId)
            .flowOn(Dispatchers.IO)
            .filter { it !is Resource.Loading }
            .collect {
                // Every non-loading emission triggers its own callback, so a flow emitting several
                // final results calls back more than once.
                if (it is Resource.Success) {
                    onNavigate(news)
                } else if (it is Resource.Error) {
                    onError(viewModel.translationsRepository.getFormattedString(R.string.shared_no_permission_subtitle))
                }
            }
    }
}
