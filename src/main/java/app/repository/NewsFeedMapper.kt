package app.repository

import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.BlogItemResponse
import retrofit2.Response

/**
 * Takes the news-feed page body, converts its items to news items and
 * stores them in the local store; returns the page body.
 */
internal class NewsFeedMapper(
    private val repository: NewsRepository,
    private val showUnread: Boolean,
    private val groupId: String,
    private val filter: String,
) {

    /**
     * A null body still calls upsertAll, with an empty list, and returns null.
     */
    fun map(apiResponse: Response<*>): ContentResponse<BlogItemResponse>? {
        val content = apiResponse.body() as ContentResponse<BlogItemResponse>?
        repository.newsDao.upsertAll(
            (content?.content
                ?: emptyList()).map {
                // Items are marked read when unread display is off, and tagged with this group and
                // filter.
                it.toNewsItem(
                    !showUnread,
                    groupId,
                    filter
                )
            }
        )

        return content
    }
}
