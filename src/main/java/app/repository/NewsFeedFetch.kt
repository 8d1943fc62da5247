package app.repository

import retrofit2.Response

/**
 * Issues the news-feed page request — either the blog articles request
 * or the plain news feed — and hands back the wrapped [Response].
 *
 * Pure network; no persistence and no state mutation.
 */
internal class NewsFeedFetch(
    private val useBlogArticles: Boolean,
    private val repository: NewsRepository,
    private val groupId: String,
    private val filter: String,
    private val pageSize: Int,
    private val maxItems: Int,
) {

    /**
     * Both branches pass the same page size, item limit and sort settings from the repository.
     */
    suspend fun fetch(): Response<*> =
        if (useBlogArticles) {
            // Offset is always 0, so this only ever fetches the first page.
            repository.coyoApiInterface.getArticles(
                "blog",
                groupId,
                filter,
                repository.publishDateSort,
                0,
                pageSize,
                maxItems,
                repository.popularitySort,
                false
            )
        } else {
            repository.coyoApiInterface.getNewsFeed(
                repository.publishDateSort,
                0,
                pageSize,
                maxItems,
                repository.popularitySort
            )
        }
}
