/*
 * Callbacks a news feed host gets for selection, feed updates and loading.
 */
package app.feed

import app.chat.storage.NewsItem

interface NewsFragmentListener {
    fun onNewsItemSelected(newsItem: NewsItem)
    fun onFeedUpdated()
    fun onLoadingStateChanged(loading: Boolean)
}
