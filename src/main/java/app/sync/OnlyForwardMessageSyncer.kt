/*
 * A message syncer for one channel that allows only forward syncing, paging in ascending updatedId
 * order, 200 messages per request. It picks the starting updatedId from the stored sync marker or,
 * when that marker is empty, from the channel's local message returned by findLast, then issues
 * the API call asynchronously.
 */
package app.sync

import app.database.dao.MessageDaoWrapper
import app.model.MessagesSyncMarker
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import com.quaranix.messenger.android.io.network.SortDirection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import retrofit2.Response

class OnlyForwardMessageSyncer(
    private val messageDaoWrapper: MessageDaoWrapper,
    private val coyoApiInterface: CoyoApiInterface,
    dispatcher: CoroutineContext,
    private val channelId: String
) : BaseMessageSyncer(messageDaoWrapper, coyoApiInterface, dispatcher, channelId) {

    override fun fetchForward(): Deferred<Response<ContentResponse<MessageResponse>>?> {
        val marker = messageDaoWrapper.getSyncMarker(channelId)

        // Example: with an empty marker and a local message at updatedId 1000, the request starts
        // at 800; with no local message either, the empty marker's own value is used.
        val startUpdatedId = when (marker) {
            MessagesSyncMarker.empty -> {
                val firstMessage = messageDaoWrapper.messageDao.findLast(channelId)
                firstMessage?.let { it.updatedId - 200 } ?: marker.maxLastSyncedUpdatedId
            }
            else ->  marker.maxLastSyncedUpdatedId
        }

        // The request runs in this syncer's scope, and the caller awaits the Deferred.
        return async {
            coyoApiInterface.getMessages(channelId, null, 200, "updatedId,ASC", null, startUpdatedId, null)
        }
    }

    override fun isDirectionAllowed(sortDirection: SortDirection): Boolean {
        return sortDirection == SortDirection.FORWARD
    }

    override fun hasLocalData(): Boolean {
        val decryptedMarker = messageDaoWrapper.getSyncMarker(channelId)

        return when (decryptedMarker) {
            MessagesSyncMarker.empty -> true
            else -> false
        }
    }

    override fun needsInitialSync(): Boolean {
        return true
    }
}
