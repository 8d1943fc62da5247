/*
 * Keeps like data in an in-memory database and serves it as a paged LiveData for the optional
 * filter target. The paged list reads from the like DAO, and when its last item loads, a boundary
 * callback launches loadLikesItemAtEnd to fetch more. The server calls for like lists, like
 * counts, liking and disliking write each successful body into the memory database, either through
 * the like DAO, through cacheLikeResponse or through the LikeCountMapper, so DAO observers see new
 * counts. getLikesForTarget and getLikes report exceptions to errorHandler and return null or an
 * empty count, while getLikeCount, likeItem and dislikeItem let exceptions reach the caller.
 */
package app.repository2

import androidx.lifecycle.liveData

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.errors2.ErrorStateHandler
import app.feature.likes.LikesRequest
import app.logging.Logger2
import app.model.LikeTarget
import app.viewmodel.callbacks.PageItemMapper
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.LikeItemResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

class LikesRepository(
    private val coroutineCtx: CoroutineContext,
    internal val filter: LikeTarget?,
    internal val memoryDatabase: CoyoMemoryDatabase,
    val database: CoyoDatabase,
    private val coyoApiInterface: CoyoApiInterface,
    private val likeableItemRepository: LikeCountMapper,
    private val errorHandler: ErrorStateHandler
) : CoroutineScope {

    /**
     * The getter builds a new Job on every read, so each launch runs under its own parent Job,
     * shared with no other launch.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + Job()

    val pagedList: LiveData<PagedList<LikesRequest>>

    init {

        val likeDataSource = memoryDatabase.likeDao().getLikesFactory(
            filter?.id ?: "",
            filter?.type ?: ""
        )
            .map(PageItemMapper.toItem)

        // Page size is 20 items, and the other paging settings keep their defaults.
        val defaultCacheSize = 20

        val config = PagedList.Config.Builder()
            .setPageSize(defaultCacheSize)
            .build()

        // Pages are loaded from the DAO on the IO executor, not on the main thread.
        val fetchExecutor = ArchTaskExecutor.getIOThreadExecutor()

        val boundaryCallback = object : PagedList.BoundaryCallback<LikesRequest>() {
            // Inside launch, this is the coroutine scope, so the repository is passed explicitly
            // as this@LikesRepository.
            override fun onItemAtEndLoaded(itemAtEnd: LikesRequest) {
                launch { loadLikesItemAtEnd(itemAtEnd, this@LikesRepository) }
            }
        }

        val livePagedBuilder =
            LivePagedListBuilder(likeDataSource, config).setFetchExecutor(fetchExecutor)
                .setBoundaryCallback(boundaryCallback)

        // Built once per repository, and the LiveData starts loading pages only when it is
        // observed.
        pagedList = livePagedBuilder.build()
    }

    suspend fun getLikesForTarget(
        target: LikeTarget,
        page: Int
    ): Response<ContentResponse<LikeItemResponse>>? {
        // Fetches one page of likes, newest first, stores the mapped items and returns the raw
        // response even when it is unsuccessful; null means an exception was thrown.
        return try {
            val response = coyoApiInterface.getLikes(
                target.type,
                target.id,
                0,
                0,
                page,
                "created,DESC"
            )

            if (response.isSuccessful) {
                val likes = response.body()
                    ?.content
                    ?.map { it.toLike() }

                Logger2.debug("Received likes: ${likes?.map { e -> e.toString() }}")
                likes?.let {
                    // These rows go into the same like DAO that backs pagedList, which is how
                    // fetched pages reach the list.
                    memoryDatabase.likeDao().upsertAll(it)
                }
            }
            response

        } catch (e: Exception) {
            // Only thrown exceptions are reported here, while an unsuccessful HTTP response is
            // returned without a report.
            errorHandler.onError(e)

            null
        }
    }

    /**
     * For example, idTypes {"a" to "x"} sends the ids ["a"], and a reply {"a": count} is passed on
     * as getLikeCount("x", count). Exceptions are not caught here.
     */
    suspend fun getLikeCount(
        targetType: TargetTypeEnum,
        targetId: String,
        idTypes: HashMap<String, String>
    ): Response<Map<String, LikeCountResponse>> {
        // Only the keys of idTypes are sent; each value is the id of the stored item its count goes to.
        val response = coyoApiInterface.getLikes(
            targetType = targetType.value,
            senderId = targetId,
            ids = idTypes.map { it.key }
        )

        // The counts are stored off the main thread, which the database refuses.
        if (response.isSuccessful) withContext(Dispatchers.IO) {

            response.body()?.let { likeCountResponseMap ->

                likeCountResponseMap.keys.forEach { key ->
                    val likeCountResponse = likeCountResponseMap[key]
                    // A key that maps to a null count is skipped.
                    if (likeCountResponse != null) {

                        // Keys the server returns that are absent from idTypes get an empty id.
                        val type =
                            if (idTypes.containsKey(key)) (idTypes[key]
                                ?: "") else ""

                        likeableItemRepository.getLikeCount(type, likeCountResponse)
                    }
                }
            }
        }

        // Returned whether or not the call succeeded.
        return response
    }

    /**
     * The like count of a wiki article as the server reports it (an empty count without an id), then each count
     * stored for it (a like of the user, a like event of the socket).
     */
    fun getLikesCountById(id: String?): LiveData<LikeCountResponse> = liveData {
        // A null id skips the network and yields the empty count.
        val likes = if (id != null) getLikes(TargetTypeEnum.WIKI_ARTICLE, id) else LikeCountResponse.EMPTY
        emit(likes)
        // With no id there is nothing to store or observe, so only the empty count is ever
        // emitted.
        if (id == null) return@liveData
        // The fetched count is stored before the observer is attached, so the observed row starts
        // from the server value.
        withContext(Dispatchers.IO) { cacheLikeResponse(TargetTypeEnum.WIKI_ARTICLE, id, likes) }
        emitSource(MediatorLiveData<LikeCountResponse>().apply {
            // Null rows are dropped, so the last emitted count stays until a stored count exists.
            addSource(memoryDatabase.wikiArticleDao().observeArticleLikes(id)) { if (it != null) value = it }
        })
    }

    /** The like count of one item as the server reports it, or an empty count when that fails. */
    suspend fun getLikes(targetType: TargetTypeEnum, targetId: String): LikeCountResponse = try {
        // The target id is used as both the key sent and the stored item's id, so getLikeCount
        // also stores the count before it is read back here.
        getLikeCount(targetType, targetId, hashMapOf(targetId to targetId)).body()?.get(targetId)
            ?: LikeCountResponse.EMPTY
    } catch (e: Exception) {
        // Catches failures of both the network call and the storing step, so callers always get a
        // count.
        errorHandler.onError(e)
        LikeCountResponse.EMPTY
    }

    /**
     * contentType is sent as senderId. The new count is stored only on success, nothing is
     * returned, and exceptions reach the caller.
     */
    suspend fun likeItem(
        targetType: TargetTypeEnum,
        targetId: String,
        contentType: String
    ) {

        val response = coyoApiInterface.likeItem(
            targetType = targetType.value,
            targetId = targetId,
            senderId = contentType
        )

        if (response.isSuccessful) {
            response.body()?.let {
                withContext(Dispatchers.IO) { cacheLikeResponse(targetType, targetId, it) }
            }
        }

    }

    /**
     * Works the same way as likeItem, but hands the response back so callers can check its status.
     */
    suspend fun dislikeItem(
        targetType: TargetTypeEnum,
        targetId: String,
        contentType: String
    ): Response<LikeCountResponse> {
        val response = coyoApiInterface.dislikeItem(
            targetType = targetType.value,
            targetId = targetId,
            senderId = contentType
        )

        if (response.isSuccessful) {
            response.body()?.let {
                withContext(Dispatchers.IO) { cacheLikeResponse(targetType, targetId, it) }
            }
        }

        return response
    }

    /**
     * Writes to the DAOs on the calling thread, which is why each caller here wraps it in
     * Dispatchers.IO. Blog and wiki articles take a one-entry map, and target types not listed are
     * ignored.
     */
    fun cacheLikeResponse(
        targetType: TargetTypeEnum,
        targetId: String,
        likeCountResponse: LikeCountResponse
    ) {

        when (targetType) {
            TargetTypeEnum.FILE -> memoryDatabase.fileDao().cacheLikeCount(
                targetId,
                likeCountResponse
            )
            TargetTypeEnum.BLOG_ARTICLE -> memoryDatabase.blogArticleDao().cacheLikeCounts(
                mutableMapOf(
                    targetId to likeCountResponse
                )
            )
            TargetTypeEnum.COMMENT -> memoryDatabase.commentDao().cacheLikeCount(
                targetId,
                likeCountResponse
            )
            TargetTypeEnum.WIKI_ARTICLE -> memoryDatabase.wikiArticleDao().cacheLikeCounts(
                mutableMapOf(
                    targetId to likeCountResponse
                )
            )
            TargetTypeEnum.TIMELINE_ITEM -> memoryDatabase.timelineItemDao().cacheLikeCount(
                targetId,
                likeCountResponse
            )
            else -> {}
        }
    }
}
