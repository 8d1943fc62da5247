/*
 * Loads notifications of a fixed set of types from the API into a local DAO and marks them seen or
 * clicked, both on the server and locally. The type list is built once at construction and sent
 * with every list and mark-all call, so the server and local views cover the same types.
 * Exceptions go to errorHandler and become null or false results, while non-successful responses
 * are dropped without a report.
 */
package app.repository2

import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.sync.unwrapBody
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.NotificationResponse
import com.quaranix.messenger.android.io.model.receive.NotificationStatusResponse
import com.quaranix.messenger.android.io.model.send.NotificationClickedRequest
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import retrofit2.Response

class NotificationRepository(
    private val coyoApiInterface: CoyoApiInterface,
    database: CoyoMemoryDatabase,
    featureManager: FeatureManager,
    private val errorHandler: ErrorStateHandler
) {

    val notificationDao = database.notificationDao()
    var notificationTypes = arrayListOf(
        "user-mention",
        "new-comment",
        "user-follow",
        "blog-article",
        "file-created",
        "wiki-article"
    )
    /**
     * Holds the `last` flag of the most recent page and is kept between calls.
     */
    private var hasMore = false

    // region Lifecycle

    init {
        // Workspace types are appended once per instance, so the list has eleven entries when the
        // feature is on and six otherwise.
        if (featureManager.isWorkspacesEnabled()) {
            notificationTypes.add("workspace-invited")
            notificationTypes.add("workspace-rejected")
            notificationTypes.add("workspace-requested")
            notificationTypes.add("workspace-approved")
            notificationTypes.add("workspace-removed")
        }
    }

    // endregion

    suspend fun getNotifications(
        page: Int,
        reset: Boolean,
        onSuccess: () -> Unit
    ) {
        // After a page that reports last = true, later calls with reset = false return without a
        // request; reset = true always fetches.
        if ((hasMore && !reset)) return

        try {
            // Requests ten items per page, newest first.
            val p = coyoApiInterface.getNotifications(notificationTypes, page, 10, "created,DESC")

            if (p.isSuccessful) {
                val responses = p.unwrapBody<ContentResponse<NotificationResponse>>()?.content
                    .orEmpty()
                hasMore = p.unwrapBody<ContentResponse<NotificationResponse>>()?.last ?: false

                // Clear counters when user resets
                if (reset) notificationDao.deleteAll()
                // With reset, the table is cleared first, so it then holds only this page;
                // otherwise the page is merged into the existing rows.
                notificationDao.upsertAll(responses.map { it.toNotification() })

                onSuccess()
            }
        } catch (e: Exception) {
            errorHandler.onError(e)
        }
    }

    suspend fun markAllNotificationsAsSeen(): Response<NotificationStatusResponse>? {
        return try {
            coyoApiInterface.markAllNotificationsAsSeen(notificationTypes).also {
                // The local flags change only after the server reports success.
                if (it.isSuccessful) notificationDao.markAllSeen()
            }
        } catch (e: Exception) {
            errorHandler.onError(e)
            null
        }
    }

    suspend fun markAllNotificationsAsClicked(): Response<NotificationStatusResponse>? {
        return try {
            coyoApiInterface.markAllNotificationsAsClicked(notificationTypes).also {
                if (it.isSuccessful) notificationDao.markAllClicked()
            }
        } catch (e: Exception) {
            errorHandler.onError(e)
            null
        }
    }

    /**
     * Nothing is changed locally here; callers get the raw response.
     */
    suspend fun markSingleNotificationAsClicked(notificationId: String): Response<NotificationResponse>? {
        return try {
            coyoApiInterface.markSingleNotificationAsClicked(
                notificationId,
                NotificationClickedRequest(true)
            )
        } catch (e: Exception) {
            errorHandler.onError(e)
            null
        }
    }

    suspend fun checkForUnseenNotificationFromServer(): Boolean =
        try {
            val p = coyoApiInterface.getNotificationsStatus()
            if (p.isSuccessful) {
                val unseen = p.unwrapBody<NotificationStatusResponse>()?.unseen
                // Only three counters count, and a missing counter counts as 0: userFollow 0,
                // userMention 2 and newComment null give true.
                unseen?.let {
                    // Return true if any notification exists, false if all are 0
                    (it.userFollow ?: 0) > 0
                            || (it.userMention ?: 0) > 0
                            || (it.newComment ?: 0) > 0
                } ?: false
            } else {
                // A non-successful response yields false without calling errorHandler.
                false
            }
        } catch (e: Exception) {
            errorHandler.onError(e)
            false
        }

}
