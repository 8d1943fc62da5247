package app.chat.storage

import app.model.News
import items.ListItem

data class NewsItem(
    val news: News
) : ListItem() {
    /**
     * The news id is returned as the default instance.
     */
    override fun getDefaultInstance() = news.id
}
