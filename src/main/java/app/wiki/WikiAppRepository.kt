/*
 * Loads wiki articles from the server into a local article store and exposes them as paged
 * LiveData, a single-article flow and stored-article observations. getArticles gives a
 * LivePagedListBuilder a factory that creates an ArticlePagingSource each time the paged list
 * needs a data source. That source probes the paging endpoint, falls back to the unpaged endpoint
 * on HTTP 404, and stores every loaded page through saveArticles before handing it to the paging
 * callback. fetchWikiArticle retries the details request with backoff and requests likes and
 * comments before storing and emitting the article. Comment counts go through commentsInteractor
 * into articleDao, and caught errors go to the inherited errorHandler.
 */
package app.wiki

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.mapper.toWikiArticle
import app.network.retryWithBackoff
import app.sync.unwrapBody
import app.repository.CommentsInteractor
import app.repository2.BaseRepository
import app.repository2.Resource
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.WikiArticleResponse
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class WikiAppRepository(private val apiInterface: CoyoApiInterface,
                        database: CoyoMemoryDatabase,
                        private val sharedPrefsStorage: SessionPreferences,
                        private val commentsInteractor: CommentsInteractor,
                        private val coroutineCtx: CoroutineContext,
                        errorHandler: ErrorStateHandler) : BaseRepository(errorHandler), CoroutineScope {

    /**
     * Each read adds a new Job, so coroutines started on this scope at different times get no
     * shared parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + Job()
    val articleDao = database.getWikiArticleDao()
    private val labelDao  = database.getLabelDao()
    val countDao = database.getCountDao()
    /**
     * Only the 404 fallback sets this, and nothing clears it, so once true it stays true for this
     * repository.
     */
    var endReached = false

    /** The API and the session, for the request helpers of this repository. */
    val api: CoyoApiInterface get() = apiInterface
    val sharedPrefs: SessionPreferences get() = sharedPrefsStorage
    /**
     * The server requests carry no page size, so these values only steer when the paged list asks
     * for more, not how many items a server page holds.
     */
    private val pagedListConfig = PagedList.Config.Builder().setPageSize(10)
            .setInitialLoadSizeHint(30)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false).build()

    /**
     * Page keys are server page numbers. Page 0 comes from loadInitial, and each later key is the
     * previous key plus one.
     */
    inner class ArticlePagingSource(private val appId: String, private val senderId: String, private val wikiId: String?, private val firstPageOnly: Boolean) : PageKeyedDataSource<Int, WikiArticle>() {

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, WikiArticle>) {
            // check if new page api can be queried
            val pagingApiCheck = try {
                // This first page request doubles as a probe whose status picks paged or unpaged
                // loading. A network failure ends the list empty with no next key.
                apiInterface.getWikiArticlesPaging(senderId, appId, wikiId, 0).execute()
            } catch (e: IOException) {
                callback.onResult(emptyList(), null, null)
                return
            }

            // The unpaged endpoint returns the whole list in one call, so no previous or next key
            // is given and no further page is requested.
            if(pagingApiCheck.raw().code == 404) { // the paging API isn't available, use the old implementation
                val oldImplResponse = try {
                    apiInterface.getWikiArticles(senderId, appId, wikiId, "comment,like,delete").execute()
                } catch (e: IOException) {
                    callback.onResult(emptyList(), null, null)
                    return
                }
                val articles = if(oldImplResponse.isSuccessful) {
                    // A null body leaves articles null. Nothing is saved, but the callback still
                    // gets an empty list.
                    oldImplResponse.unwrapBody<List<WikiArticleResponse>>()?.map { it.toWikiArticle() }
                } else {
                    emptyList()
                }
                if(articles != null) {
                    saveArticles(articles)
                }
                endReached = true
                callback.onResult(articles?: emptyList(), null, null)
            } else if(pagingApiCheck.isSuccessful) {
                val content: ContentResponse<WikiArticleResponse>? = pagingApiCheck.unwrapBody()
                val articles = content?.content?.map { it.toWikiArticle() } ?: emptyList()
                saveArticles(articles)
                callback.onResult(articles,
                        null,
                        // no next page when only the first page is wanted or the last page was reached
                        if(firstPageOnly || content?.last == true) {null} else {1}
                )
            } else {
                // Any other error status yields an empty list and isn't passed to errorHandler.
                callback.onResult(emptyList(), null, null)
            }
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, WikiArticle>) {
            // do nothing
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, WikiArticle>) {
            val response = try {
                apiInterface.getWikiArticlesPaging(senderId, appId, wikiId, params.key).execute()
            } catch (e: IOException) {
                return
            }
            if(response.isSuccessful) {
                val content: ContentResponse<WikiArticleResponse>? = response.unwrapBody()
                val articles = content?.content?.map { it.toWikiArticle() } ?: emptyList()
                saveArticles(articles)

                // Example: key 2 with last false gives 3. A missing body doesn't count as last, so
                // it also yields key plus one.
                val nextPage = if(content?.last != true) {params.key + 1} else {null}

                callback.onResult(articles, nextPage)
            }
        }

    }

    /**
     * Stores totalElements as the article's comment count, using only the map entry whose key
     * equals targetId. A null body returns without storing, and any exception goes to
     * errorHandler.
     */
    suspend fun fetchComment(targetType: TargetTypeEnum, appId: String, targetId: String) {
        try {
            val response = commentsInteractor.getComments(
                targetType,
                appId,
                listOf(targetId))
            val map = response.body() ?: return
            map.entries.forEach{
                if(it.key == targetId) {
                    val response = it.value
                    val count = response.totalElements
                    articleDao.setCommentCount(targetId, count)
                }
            }

        } catch (e: Exception) {
            errorHandler.onError(e)
        }
    }

    /**
     * Each call builds a new LiveData. Pages are written to articleDao as they load, as well as
     * delivered in the PagedList.
     */
    fun getArticles(appId: String, senderId: String, wikiId: String?, firstPageOnly: Boolean): LiveData<PagedList<WikiArticle>> {
        val factory = object : DataSource.Factory<Int, WikiArticle>() {
            override fun create(): DataSource<Int, WikiArticle> = ArticlePagingSource(appId, senderId, wikiId, firstPageOnly)
        }

        return LivePagedListBuilder(factory, pagedListConfig)
                .build()
    }

    /**
     * Receives every page ArticlePagingSource loads, including empty lists from the paging
     * endpoint.
     */
    fun saveArticles(wikiArticles: List<WikiArticle>) {
        articleDao.upsertAll(wikiArticles)
    }

    /**
     * A non-successful status leaves the block early, so that attempt neither stores nor emits
     * anything.
     */
    fun fetchWikiArticle(appId:String, senderId: String, wikiId: String): Flow<Response<WikiArticleResponse>> = flow {
        try {
            retryWithBackoff {
                val res = apiInterface.getWikiArticleDetails("wiki", senderId, appId, wikiId, "comment,like,delete")
                if (!res.isSuccessful) return@retryWithBackoff
                // The likes and comment requests finish before the article is stored and the
                // response emitted.
                res.unwrapBody<WikiArticleResponse>()?.let { response ->
                    listOf(response).fetchLikes()
                    listOf(response).fetchComments()
                    articleDao.upsert(response.toWikiArticle())
                }
                emit(res)
            }
        } catch (exception: Exception) {
            // Cancellation is dropped silently. Other exceptions are reported and end the flow
            // without being rethrown.
            if(exception !is CancellationException) {
                errorHandler.onError(exception)
            }
        }
    }

    /** The stored article, re-emitted on every change; null while none is stored. */
    fun getWikiArticleData(wikiId: String): LiveData<WikiArticle?> = articleDao.observeArticle(wikiId)

    /** The article as Resource values: stored copy first, then the server's, as [ArticleDetailsFlow] streams it. */
    fun getWikiArticleFlow(wikiId: String, senderId: String, wikiAppId: String): Flow<Resource<WikiArticle>> = flow {
        // This flow's own collector is passed in, so the caller receives ArticleDetailsFlow's
        // values as they are emitted.
        ArticleDetailsFlow(this@WikiAppRepository, wikiId, wikiId, senderId, wikiAppId).collect(this)
    }

    /** Stores the comment count of one article of a community or page (the sender). */
    suspend fun fetchCommentCount(targetType: TargetTypeEnum, targetId: String, senderId: String) =
        fetchComment(targetType, senderId, targetId)

    /** Fills in the like counts of these articles, as the server reports them for the user. */
    private suspend fun List<WikiArticleResponse>.fetchLikes() {
        // WikiLikesRequest runs first, and its result is passed to detailLikesContinuation
        // together with the same list.
        detailLikesContinuation(this, WikiLikesRequest(this@WikiAppRepository, this)())
    }

    /** Fills in the comment counts of these articles and stores their comments. */
    private suspend fun List<WikiArticleResponse>.fetchComments() {
        // The count request runs first, and its result is applied by a WikiCommentCountApplier
        // built for the same list.
        WikiCommentCountApplier(this, this@WikiAppRepository)(WikiCommentCountRequest(this@WikiAppRepository, this)())
    }

}
