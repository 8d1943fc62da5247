/*
 * Sends locally stored analytics events to the server and records new ones through a database DAO.
 * recordEvent inserts entities. sendReachedEntitiesToServer later reads every stored entity,
 * converts them to send requests and keeps only article types. It then posts them with a token
 * from getAccessToken and marks the sent ids in the DAO. The class is its own CoroutineScope,
 * using the context passed to the constructor.
 */
package app.repository2

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.mapping.toSendRequests
import app.model.AnalyticsEntity
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.send.AnalyticsEventType
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class AnalyticsEventRepository(
    val coroutineCtx: CoroutineContext,
    database: CoyoDatabase,
    val sharedPrefsStorage: SessionPreferences,
    errorHandler: ErrorStateHandler,
    val coyoApiInterface: CoyoApiInterface
) : BaseRepository(errorHandler), CoroutineScope {

    val dao = database.analyticsDao()

    /**
     * Coroutines launched in this scope run on the injected context.
     */
    override val coroutineContext: CoroutineContext get() = coroutineCtx

    /**
     * helper call for current user jwt access token
     */
    suspend fun getAccessToken(): String =
        if (sharedPrefsStorage.isApiContext()) sharedPrefsStorage.accessToken
        else coyoApiInterface.getJWTToken().let { response ->
            if (response.isSuccessful) {
                // Outside an API context the token comes from the JWT endpoint. A successful
                // response without a body or token yields an empty string, while a failed one
                // throws.
                response.body()?.token ?: ""
            } else {
                throw IOException("Couldn't fetch Access Token")
            }
        }

    // Sends stored article events to the server and marks them as received afterwards
    suspend fun sendReachedEntitiesToServer() = coroutineScope {
        // coroutineScope waits for this job, so the call suspends until sending and marking
        // finish, and a failure inside reaches the caller.
        launch {
            val accessToken = getAccessToken()
            val entities = dao.getAll()
            // Example: stored WIKI_ARTICLE and PAGE events give one request, and only the
            // WIKI_ARTICLE id is later marked, so the PAGE event stays in the DAO.
            val payload = entities.toSendRequests().filter { request ->
                request.payload.entityType in articleEventTypes
            }
            if (payload.isNotEmpty()) {
                apiCallAnd(
                    { coyoApiInterface.analyticsUserReached(accessToken, payload) },
                    { response ->
                        val successIds = payload.map { it.payload.entityId }
                        dao.markSent(successIds)
                        response.body()
                    }
                )
            }
        }
    }

    fun recordEvent(entityId: String, eventType: AnalyticsEventType) {
        val entity = AnalyticsEntity(id = entityId, eventType = eventType)
        dao.insert(entity)
    }

    companion object {
        val articleEventTypes = listOf(
            AnalyticsEventType.WIKI_ARTICLE,
            AnalyticsEventType.BLOG_ARTICLE,
            AnalyticsEventType.TIMELINE_ITEM
        )
        val pageEventTypes = listOf(
            AnalyticsEventType.PAGE,
            AnalyticsEventType.WORKSPACE
        )
    }
}
