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
        NewsDetailsViewModel.OpenNewsItemEvent(news.senderId, news.appId, news.id, typeName = news.typeName),
        newsWebView,
        withErrorRetryDialogs = withErrorRetryDialogs
    )
}
