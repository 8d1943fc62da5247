/*
 * Stores app session start and end times through the event DAO, returns them as TimeTracking
 * values, and uploads them to the server. Start and end writes are launched on the injected
 * context, so callers do not wait for them. An upload picks a bearer token, posts the request, and
 * clears stored events only on success.
 */
package app.repository2

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.moreoptions.TimeTracking
import app.persistence.dao.EventDao
import app.sync.ConnectivityChecker
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.send.TimeTrackingRequest
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncRepository(
    val timeTrackingDao: EventDao,
    private val sharedPrefsStorage: SessionPreferences,
    private val errorHandler: ErrorStateHandler,
    private val coyoApiInterface: CoyoApiInterface,
    private val coroutineCtx: CoroutineContext
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx

    /** Records the start of a session (the app came to the foreground) at [startTime]. */
    fun loadTimelineItem(startTime: Long) {
        // launch returns at once; the insert runs later on coroutineCtx.
        launch { SetStartTimeCoroutine(this@SyncRepository, startTime)() }
    }

    /** Records the end of the session at [endTime]. */
    fun trackSessionEnd(endTime: Long) {
        launch { SetEndTimeCoroutine(this@SyncRepository, endTime)() }
    }

    suspend fun getAllTracking(): List<TimeTracking> {
        val timeTracking = timeTrackingDao.listEvents().map {
            TimeTracking(it.id, it.startTime, it.endTime)
        }
        return timeTracking
    }

    suspend fun sendToServer(request: List<TimeTrackingRequest>) {
        try {
            ConnectivityChecker.retry {
                // In API context the stored access token is used; otherwise a JWT is fetched, and
                // a missing body or token gives "".
                val bearerToken = if (sharedPrefsStorage.isApiContext()) {
                    sharedPrefsStorage.accessToken
                } else {
                    coyoApiInterface.getJWTToken().body()?.token ?: ""
                }
                // A missing token is turned into an IOException, so it fails like a network error.
                if (bearerToken.isEmpty()) throw IOException()
                val requestBody = coyoApiInterface.saveTimeTracking(bearerToken, request)
                if (!requestBody.isSuccessful) throw IOException()
                // Runs only after a successful response, so events stay stored when the upload
                // fails.
                timeTrackingDao.clearEvents()
            }
        } catch (e: Exception) {
            // Failures go only to errorHandler; sendToServer returns normally either way.
            errorHandler.onError(e)
        }
    }
}
