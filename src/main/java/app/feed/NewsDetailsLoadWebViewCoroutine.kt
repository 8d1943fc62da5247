package app.feed

import android.webkit.WebView
import app.model.News

/**
 * Runs after any active loadJob completes, so a second load cannot overlap the first.
 */
suspend fun loadNewsDetailsIntoWebViewSuspendable(
    newsDetailsFragment: NewsDetailsFragment,
    news: News,
    newsWebView: WebView,
    withErrorRetryDialogs: Boolean
) {

    // wait for a running load job before loading the news into the web view
    newsDetailsFragment.loadJob?.join()

    newsDetailsFragment.viewModel.showNewsInWebView(
        NewsDetailsViewModel.OpenNewsItemEvent(news.senderId ?: "", news.appId ?: "", news.id, typeName = news.typeName),
        newsWebView,
        forceLoad = withErrorRetryDialogs
    )
}

/** One load of [news] into [newsWebView], run from a coroutine of the fragment. */
class NewsDetailsLoadWebViewCoroutine(
    private val newsDetailsFragment: NewsDetailsFragment,
    private val news: News,
    private val newsWebView: WebView,
    private val withErrorRetryDialogs: Boolean
) {
    suspend fun run() =
        loadNewsDetailsIntoWebViewSuspendable(newsDetailsFragment, news, newsWebView, withErrorRetryDialogs)
}
