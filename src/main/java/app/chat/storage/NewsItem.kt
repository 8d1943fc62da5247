package app.chat.storage

import app.model.News
import app.paging.ListItem

data class NewsItem(
    val news: News
) : ListItem<Any>() {
    /**
     * The news id is the list content key.
     */
    override val content: Any
        get() = news.id
}
