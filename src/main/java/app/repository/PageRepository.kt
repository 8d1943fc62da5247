/*
 * Serves pages from the local database while refreshing them from the server, and keeps the user's
 * subscription state in step with it. getPage emits cached data first and then forwards DAO
 * updates once fetchPage answers. The list loader and PageSearchDataSource both fetch a page feed,
 * look up the user's subscriptions for the returned ids in a second request, and merge the two
 * into Page objects. Subscribe and unsubscribe change the local row only after the API call
 * succeeds.
 */
package app.repository

import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.chat.storage.SessionPreferences
import app.core.appendMultiValueParam
import app.errors2.ErrorStateHandler
import app.persistence.dao.AppDao
import app.persistence.dao.PageDao
import app.repository2.Resource
import app.search.SearchableItem
import app.subscription.model.PageWithSubscriptionInfo
import app.sync.unwrapBody
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.SubscriptionsResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import com.quaranix.messenger.android.io.persistence.data.Page
import com.quaranix.messenger.android.io.persistence.data.Page.Companion.PageLocalType
import com.quaranix.messenger.android.io.persistence.data.Subscription
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import retrofit2.Response
import com.quaranix.messenger.android.io.model.receive.PageItemResponse

class PageRepository(
    val api: CoyoApiInterface,
    val sessionPreferences: SessionPreferences,
    val errorHandler: ErrorStateHandler,
    internal val pageDao: PageDao,
    internal val appsDao: AppDao,
    private val coroutineContext: CoroutineContext
) {

    /**
     * Observe cached page
     * Immediate cache call followed by server call and updated cache value
     */
    fun getPage(pageId: String): Flow<Resource<Page>> = flow {
        // The first Loading carries no data, so observers can show progress before the database
        // read finishes.
        emit(Resource.Loading<Page>(null))

        // Use Flow to trigger requests and propagate updates from the cache
        val userPage =  pageDao.observePages(pageId).first()
        // Only the first cached value is taken here; live observation of the DAO starts only after
        // the server has answered.
        emit(Resource.Loading(userPage))

        // fetchPage runs on the injected coroutineContext, and each response it emits decides
        // which DAO stream is forwarded.
        fetchPage(pageId).flowOn(coroutineContext).collect { response ->
            if (response.isSuccessful) {
                // On success the emitted values come from the DAO, not from the response body; a
                // null body emits nothing further for that response.
                response.body()?.let {
                    emitAll(pageDao.observePages(pageId).filterNotNull().map { Resource.Success(it) })
                }
            } else {
                // Failures are reported as a generic UnsuccessfulRequestException, and cached
                // values keep flowing wrapped as Error with the HTTP message; unlike the success
                // branch, null values are not filtered out.
                errorHandler.onError(UnsuccessfulRequestException)
                emitAll(pageDao.observePages(pageId).map {
                    Resource.Error(response.message(), it)
                })
            }
        }
    }

    /**
     * The flow is cold: each collection creates a new FetchPageFlow that receives this flow's
     * collector.
     */
    fun fetchPage(pageId: String) = flow<Response<PageItemResponse>> {
        FetchPageFlow(this@PageRepository, pageId, this).fetch()
    }

    /**
     * Loads a chunk of pages with their subscription state and stores them locally
     */
    suspend fun getPagesWithSubscription(
        from: Int,
        type: PageLocalType,
        pageSize: Int
    ): List<Page> {
        try {
            // ALL sends an empty status filter, while SUBSCRIBED restricts the feed to subscribed
            // pages.
            val status = when(type) {
                PageLocalType.ALL -> ""
                PageLocalType.SUBSCRIBED -> "status=SUBSCRIBED"
            }
            val pages = api.getPageFeed(null, from, pageSize, status,"*", "displayNameSort.en")
            // Ids are joined into one string, e.g. pages a, b and c give "a,b,c", which is sent as
            // a single list entry so that one request covers the whole chunk.
            val pageIds = pages.body()?.content?.joinToString(",") { it.id }

            val subscriptions = pageIds?.let {
                api.getSubscriptions(sessionPreferences.userId, listOf(it))
            } ?: Response.success(listOf<SubscriptionsResponse>())
            val subscriptionResponse = subscriptions.body()?.let {
                // Subscriptions are keyed by senderId, which is matched against page ids below.
                it.associateBy { it.senderId }
            } ?: mapOf<String, SubscriptionsResponse>()

            val pagesWithSubscriptionInfo = (pages.unwrapBody()?.content ?: listOf()).map {
                val subscription = subscriptionResponse[it.id]
                // A page counts as subscribed whenever an entry exists for it, and autoSubscribe
                // falls back to false; e.g. page b with no entry gives (b, false, false).
                PageWithSubscriptionInfo(it, subscription != null, subscription?.autoSubscribe ?: false)
            }

            val localPages = pagesWithSubscriptionInfo.map {
                // Each stored page is tagged with the type it was requested for.
                it.toPage().copy(localType = type)
            }
            pageDao.upsertAll(localPages)

            return localPages
        } catch (e: Exception) {
            // Any failure, from the network or the database, goes to the error handler, and the
            // caller gets an empty list instead of an exception.
            errorHandler.onError(e)
        }
        return listOf()
    }

    /**
     * Returns a call that the caller executes itself, as the blocking search loader does.
     */
    fun getSubscriptionsSynchronously(pageId: String) =
        api.getSubscriptionsSynchronously(sessionPreferences.userId, listOf(pageId))

    suspend fun subscribe(page: Page): Boolean {
        var sub = Subscription(
            null,
            page.pageId,
            page.pageId,
            "page",
            null
        )
        val response = api.addSubscription(sessionPreferences.userId, sub)
        if (response.isSuccessful) {
            // The local count is adjusted from the page snapshot, e.g. 4 becomes 5, with null
            // treated as 0.
            pageDao.setSubscription(page.pageId, true, (page.userSubscriptionsCount ?: 0) + 1)
            return true
        }
        return false
    }

    suspend fun toggleSubscription(page: Page): Boolean {
        // Auto-subscribed pages can't be toggled, so false is returned without any request.
        if (page.autoSubscribe) return false
        return if (page.subscribed) {
            unsubscribe(page)
        } else {
            subscribe(page)
        }
    }

    suspend fun unsubscribe(page: Page): Boolean {
        val response = api.deleteSubscription(sessionPreferences.userId, page.pageId)
        if (response.isSuccessful) {
            pageDao.setSubscription(page.pageId, false, (page.userSubscriptionsCount ?: 0) - 1)
            return true
        }
        return false
    }

    /**
     * Keys are result page indexes, starting at 0 for the initial load and increasing by one with
     * each loadAfter.
     */
    class PageSearchDataSource(
        private val searchTerm: String,
        private val pageRepository: PageRepository,
        private val pageIds: List<String>?,
        private val errorHandler: ErrorStateHandler) : PageKeyedDataSource<Int, SearchableItem>() {

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, SearchableItem>
        ) {
            try {
                // E.g. key 2 loads results page 2 and passes 3 as the next key; on an exception
                // only the error handler is told and the callback is not invoked.
                callback.onResult(fetchPageItems(params.key, searchTerm, pageIds), params.key + 1)
            } catch (e: Exception) {
                errorHandler.onError(e)
            }
        }

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, SearchableItem>
        ) {
            try {
                // 0 and 1 are the previous and next keys; because loadBefore does nothing, only
                // the next key leads to further loads.
                callback.onResult(fetchPageItems(0, searchTerm, pageIds), 0, 1)
            } catch (e: Exception){
                errorHandler.onError(e)
            }
        }

        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, SearchableItem>
        ) {
            // Loading before is not supported
        }

        /**
         * Retrieve the page items for the searchTerm
         * @return list of page items or an empty list
         */
        @Throws(IOException::class)
        private fun fetchPageItems(page: Int, searchTerm: String, pageIds: List<String>?): List<SearchableItem> {
            // The request blocks through execute() and always asks for PAGE_SIZE results, whatever
            // load size the paging library requests.
            val pages = pageRepository.api.getPageFeed(
                page,
                null,
                "".appendMultiValueParam("categories", pageIds),
                PAGE_SIZE,
                "displayName,description",
                searchTerm, "displayNameSort.en").execute()

            // This local pageIds shadows the category parameter and holds the result ids joined by
            // commas.
            val pageIds = pages.body()?.content?.joinToString(",") { it.id }

            val subscriptions = pageIds?.let {
                pageRepository.getSubscriptionsSynchronously(it).execute()
            }
            val subscriptionsById = (subscriptions ?: Response.success(listOf<SubscriptionsResponse>())).body()
                ?.associateBy { it.senderId } ?: mapOf<String, SubscriptionsResponse>()

            return pages.unwrapBody()?.content?.map { pageItem ->
                val subscription = subscriptionsById[pageItem.id]
                // This is the same merge as in getPagesWithSubscription, but the results are not
                // written to the DAO.
                SearchableItem(PageWithSubscriptionInfo(pageItem, subscription != null, subscription?.autoSubscribe ?: false).toPage())
            } ?: listOf()
        }
    }

    companion object {
        const val PAGE_SIZE = 10

        /**
         * With PAGE_SIZE 10 the initial load hint is 30 and prefetching starts 10 items before the
         * end; a max size of Integer.MAX_VALUE keeps every loaded page.
         */
        val pagingConfig: PagedList.Config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(PAGE_SIZE * 3)
            .setPageSize(PAGE_SIZE)
            .setEnablePlaceholders(true)
            .setPrefetchDistance(PAGE_SIZE)
            .setMaxSize(Integer.MAX_VALUE).build()
    }
}
