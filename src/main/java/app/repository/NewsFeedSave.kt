package app.repository

import com.quaranix.messenger.android.io.model.receive.BlogItemResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse

/**
 * Requests one news-feed page with [fetch] and stores its items with [mapper]; returns the page
 * body (null when the answer has none).
 */
internal suspend fun NewsRepository.fetchAndSave(
    fetch: NewsFeedFetch,
    mapper: NewsFeedMapper
): ContentResponse<BlogItemResponse>? = mapper.map(fetch.fetch())
