/*
 * Opens a news article from a blog link once the news repository answers, or shows a no-permission
 * toast when loading fails. The link is parsed into id, sender id and app id for the request, and
 * exceptions are not caught here, so they reach the caller.
 */
package app.navigation2

import app.core.filterOut
import app.core.parseBlogUrl
import app.util.showContextToast as showToast
import app.model.News
import app.repository2.Resource
import com.quaranix.esa.engage.android.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class GoToNewsDetailsFromUrl(private val url: String, private val navigator: UrlNavigator) {
    suspend operator fun invoke() {
        val newsParams = url.parseBlogUrl()

        navigator.newsRepository.getArticleDetails(newsParams.id, newsParams.senderId, newsParams.appId)
            .flowOn(navigator.dispatcher)
            .filterOut { it !is Resource.Loading<*> }
            .collect(NewsDetailsCollector(navigator, url))
    }

    private class NewsDetailsCollector(
        private val navigator: UrlNavigator,
        private val url: String
    ) : FlowCollector<Resource<News>> {
        override suspend fun emit(value: Resource<News>) {
            when (value) {
                is Resource.Success -> {
                    // The article opens with parameters parsed again from the link, not with the
                    // loaded News data.
                    val newsParams = url.parseBlogUrl()
                    navigator.appNavigator.openNews(newsParams)
                }

                is Resource.Error -> {
                    navigator.context?.showToast(R.string.shared_no_permission_subtitle)
                }
                else -> Unit
            }
        }
    }
}
