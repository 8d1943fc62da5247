/*
 * Loads the details of one blog article, adds likes and comment counts, stores the result and
 * emits the raw response to a flow collector. The public class runs the private
 * FetchArticleDetailFlow inside retry and sends any failure to the repository's error handler. The
 * inner class makes the request first. It then makes the likes call and the comment-count call,
 * then upserts the row and updates the subscription, in that order, before it emits.
 */
package app.repository

import com.quaranix.messenger.android.io.model.receive.BlogItemDetailResponse
import app.sync.retry
import app.sync.unwrapBody
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class FetchNewsArticleFlow(
    private val repository: NewsRepository,
    private val spaceId: String,
    private val slug: String,
    private val articleId: String,
) {
    /**
     * If an exception escapes retry it stops here, so the collector gets no value for that attempt
     * and the flow does not fail.
     */
    suspend operator fun invoke(collector: FlowCollector<Response<BlogItemDetailResponse>>) {
        try {
            retry {
                FetchArticleDetailFlow(
                    repository = repository,
                    spaceId = spaceId,
                    slug = slug,
                    articleId = articleId,
                    collector = collector
                )()
            }
        } catch (ex: Exception) {
            // Cancellation is swallowed and is not reported to the error handler.
            if (ex !is CancellationException) {
                repository.errorHandler.onError(ex)
            }
        }
    }

    private class FetchArticleDetailFlow(
        private val repository: NewsRepository,
        private val spaceId: String,
        private val slug: String,
        private val articleId: String,
        private val collector: FlowCollector<Response<BlogItemDetailResponse>>,
    ) {
        suspend operator fun invoke() {
            val response = repository.coyoApiInterface.getArticleDetails(
                "blog",
                spaceId,
                slug,
                articleId,
                "*"
            )
            // An unsuccessful response skips all enrichment and storage, but the code below still
            // emits it.
            if (response.isSuccessful) {
                val body = response.unwrapBody()
                if (body != null) {
                    // The article is wrapped in a one-element list because the likes and
                    // comment-count helpers both take a list of articles.
                    val articles = listOf(body)
                    repository.apiCallAnd(
                        LikesRequest(repository, articles)::invoke,
                        DetailLikesCollector(articles)::collect
                    )
                    repository.apiCallAnd(
                        CommentCountRequest(repository, articles)::invoke,
                        CommentCountMapper(articles, repository)::map
                    )
                    val newsItem = body.toNewsItem()
                    repository.newsDao.upsert(newsItem)
                    repository.commentableRepository.updateSubscription(newsItem)
                }
            }
            // This runs after every attempt that completes, whether it succeeded or not. An
            // exception thrown above skips it.
            collector.emit(value = response)
        }
    }
}
