/*
 * Loads one page from the API, combines it with the current user's subscription to that page,
 * stores the combined page in pageDao and emits the raw page response. fetch runs a new
 * FetchPageRequest inside ConnectivityChecker.retry and passes any exception other than
 * cancellation to repository.errorHandler. run makes two calls in order: getPage, then
 * getSubscriptions, which targets the page id read from the first response.
 */
package app.repository

import app.subscription.model.PageWithSubscriptionInfo
import app.sync.ConnectivityChecker
import app.sync.unwrapBody
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import com.quaranix.messenger.android.io.persistence.data.Page
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import java.util.concurrent.CancellationException

class FetchPageFlow(
    private val repository: PageRepository,
    private val pageId: String,
    private val collector: FlowCollector<Response<PageItemResponse>>,
) {
    suspend fun fetch() {
        try {
            ConnectivityChecker.retry {
                FetchPageRequest(
                    repository = repository,
                    pageId = pageId,
                    collector = collector,
                ).run()
            }
        } catch (e: Exception) {
            if (e !is CancellationException) {
                repository.errorHandler.onError(e)
            }
        }
    }

    private class FetchPageRequest(
        private val repository: PageRepository,
        private val pageId: String,
        private val collector: FlowCollector<Response<PageItemResponse>>,
    ) {
        suspend fun run() {
            val response = repository.api.getPage(pageId)
            // On an unsuccessful page response nothing is stored or emitted, so collectors get no
            // value from that attempt.
            if (!response.isSuccessful) return

            // basePage is built only to supply the pageId for the subscription request and the
            // autoSubscribe lookup. The stored row comes from PageWithSubscriptionInfo.toPage()
            // instead.
            response.unwrapBody()?.let { pageItemResponse ->
                // create base page
                val basePage = Page(
                    pageId = pageItemResponse.id,
                    slug = pageItemResponse.slug,
                    typeName = pageItemResponse.typeName,
                    createdAt = pageItemResponse.created,
                    displayNameInitials = pageItemResponse.displayNameInitials,
                    displayName = pageItemResponse.displayName,
                    color = pageItemResponse.color,
                    modifiedAt = pageItemResponse.modified,
                    publishDate = pageItemResponse.publishDate,
                    pageName = pageItemResponse.name,
                    description = pageItemResponse.description,
                    usedLanguage = pageItemResponse.usedLanguage,
                    defaultLanguage = pageItemResponse.defaultLanguage,
                    published = pageItemResponse.published,
                    categories = pageItemResponse.categories,
                    imageUrls = pageItemResponse.imageUrls,
                    visibility = pageItemResponse.visibility,
                    autoSubscribeType = pageItemResponse.autoSubscribeType,
                    userSubscriptionsCount = pageItemResponse.userSubscriptionsCount
                )
                // populate subscription information and store the page
                repository.api.getSubscriptions(
                    userId = repository.sessionPreferences.userId,
                    targetIds = listOf(basePage.pageId)
                ).takeIf { it.isSuccessful }?.body()?.associateBy { it.senderId }?.let { subscription ->
                    val isSubscribed = subscription[pageId] != null
                    // Subscriptions are keyed by senderId. A page with an entry counts as
                    // subscribed, and autoSubscribe falls back to false when there is no entry.
                    // For example, a body of [senderId=p1, autoSubscribe=true] for page p1 gives
                    // subscribed=true and autoSubscribe=true, while an empty body gives false and
                    // false.
                    val isAutosubscribed = subscription[basePage.pageId]?.autoSubscribe ?: false
                    val pageWithSubscriptionInfo = PageWithSubscriptionInfo(
                        pageItemResponse = pageItemResponse,
                        subscribed = isSubscribed,
                        autoSubscribe = isAutosubscribed
                    )
                    // The page is upserted only when the subscriptions call succeeds and returns a
                    // body. Otherwise the fetched page is not stored.
                    repository.pageDao.upsert(pageWithSubscriptionInfo.toPage())
                }
            }
            // The page response is emitted whether or not the page was stored, including when its
            // body unwrapped to null.
            collector.emit(response)
        }
    }
}
