/*
 * Loads a news item into the details fragment's article web view. The session is injected into the
 * web view before the article loads with true as second argument, and then the refresh trigger is
 * set back to false.
 */
package app.feed

import app.model.News

suspend fun loadNewsDetailsSuspendable(
    newsDetailsFragment: NewsDetailsFragment,
    news: News
) {
    newsDetailsFragment.getSessionInjector().injectSession(newsDetailsFragment.binding.articleWebView)

    newsDetailsFragment.loadArticle(news, true)
    newsDetailsFragment.refreshStateHolder.refreshNewsWebViewTrigger.value = false
}

/** Injects the session and loads [news], as FragmentObserver starts it. */
suspend fun NewsDetailsLoadingCoroutine(newsDetailsFragment: NewsDetailsFragment, news: News) =
    loadNewsDetailsSuspendable(newsDetailsFragment, news)
