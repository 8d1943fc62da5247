/*
 * Serves article details as a flow of Resource states by pairing a network fetch with the reaction
 * store. getArticleDetails reports loading with a stored snapshot and runs the fetch on the
 * repository's context. On a successful response it streams stored items as Success; on a failed
 * one it streams them as Error.
 */
package app.repository

import retrofit2.Response
import com.quaranix.messenger.android.io.model.receive.BlogItemDetailResponse
import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.model.News
import app.persistence.dao.CommentDao
import app.persistence.dao.ReactionDao
import app.repository2.BaseRepository
import app.repository2.Resource
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext

class NewsRepository
constructor(
    val coyoApiInterface: CoyoApiInterface,
    errorHandler: ErrorStateHandler,
    val sharedPrefsStorage: SessionPreferences,
    internal val newsDao: ReactionDao,
    val commentDao: CommentDao,
    internal val commentableRepository: CommentableRepository,
    private val coroutineCtx: CoroutineContext
) : BaseRepository(errorHandler), CoroutineScope {

    internal val publishDateSort = "publishDate,desc"
    internal val popularitySort = "like,comment"

    fun getArticleDetails(id: String, spaceId: String?, slug: String?): Flow<Resource<News>> = flow {
        emit(Resource.Loading())
        // first() takes a single snapshot, which may be null, so the second Loading carries
        // whatever was stored before the fetch.
        val local = newsDao.observeReactionItems(id).first()
        emit(Resource.Loading(local))
        // Network request runs on the repository's context; results are served from the local store
        val likeResource = flow<Response<BlogItemDetailResponse>> {
            // The fetch object is invoked with this inner collector, so the responses it emits
            // become likeResource's items.
            FetchNewsArticleFlow(this@NewsRepository, spaceId ?: "", slug ?: "", id)(this)
        }.flowOn(coroutineCtx)

        likeResource.collect { apiResponse ->
            if (apiResponse.isSuccessful) {
                // These single-value flows are each collected once, so the nesting only runs the
                // inner block once per response.
                val response = flow { emit(apiResponse) }
                response.collect { _ ->
                    val dataMap = apiResponse.body()
                    // A successful response with a null body emits nothing further, so Loading
                    // stays the last state.
                    if (dataMap != null) {
                        flow { emit(dataMap) }.collect {
                            // filterNotNull keeps Success from carrying a missing item.
                            emitAll(newsDao.observeReactionItems(id).filterNotNull().map {
                                Resource.Success(it)
                            })
                        }
                    }
                }
            } else {
                errorHandler.onError(UnsuccessfulRequestException)
                // Error states pair the response message with the stored item, which may be null.
                emitAll(newsDao.observeReactionItems(id).map {
                    Resource.Error(
                        apiResponse.message(),
                        it
                    )
                })
            }
        }
    }

    // Each read builds a new SupervisorJob, so coroutines launched from separate reads share no
    // parent job.
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + SupervisorJob()

    /** Drops the stored news, so feeds load afresh from the server. */
    suspend fun clear() {
        // deleteAll runs on the repository's context, whatever the caller's dispatcher.
        withContext(coroutineCtx) { newsDao.deleteAll() }
    }
}
