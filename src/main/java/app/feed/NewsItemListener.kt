/*
 * Callbacks for a clicked news item and for a clicked link whose URL may be null.
 */
package app.feed

import app.chat.storage.NewsItem

interface NewsItemListener {
    fun onNewsItemClicked(newsItem: NewsItem)
    fun onLinkClicked(linkUrl: String?)
}
