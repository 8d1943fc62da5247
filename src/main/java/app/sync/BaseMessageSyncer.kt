package app.sync

import app.database.dao.MessageDaoWrapper
import app.database.dao.MessagesWithSyncMarker
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import com.quaranix.messenger.android.io.network.SortDirection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import retrofit2.Response

/**
 * Syncs the messages of one channel in pages of 200, forward from the stored sync marker and
 * backward from its lower end, and stores every page with its updated marker.
 */
abstract class BaseMessageSyncer(
    private val messageDaoWrapper: MessageDaoWrapper,
    private val coyoApiInterface: CoyoApiInterface,
    dispatcher: CoroutineContext,
    private val channelId: String
) : BaseSyncer<MessageResponse, MessagesWithSyncMarker>(dispatcher) {

    /** Whether pages are fetched in this direction at all. */
    open fun isDirectionAllowed(direction: SortDirection): Boolean = true

    /** Whether older messages are still to be fetched backwards. */
    open fun hasLocalData(): Boolean = true

    /** Whether the forward sync runs. */
    open fun needsInitialSync(): Boolean = true

    override fun hasForward(): Boolean = isDirectionAllowed(SortDirection.FORWARD) && needsInitialSync()

    override fun hasBackward(): Boolean = isDirectionAllowed(SortDirection.BACKWARD) && hasLocalData()

    override fun fetchPage(
        direction: SortDirection,
        cursorFrom: Long?,
        cursorTo: Long?
    ): Deferred<Response<ContentResponse<MessageResponse>>?> = async {
        coyoApiInterface.getMessages(channelId, null, 200, direction.sortKey, null, cursorFrom, cursorTo)
    }

    /** Newer messages than the stored marker's upper end (all of them without a marker). */
    override fun fetchForward(): Deferred<Response<ContentResponse<MessageResponse>>?> =
        fetchPage(SortDirection.FORWARD, messageDaoWrapper.getSyncMarker(channelId).maxLastSyncedUpdatedId.takeIf { it != Long.MIN_VALUE }, null)

    /** Older messages than the stored marker's lower end (the newest ones without a marker). */
    override fun fetchBackward(): Deferred<Response<ContentResponse<MessageResponse>>?> =
        fetchPage(SortDirection.BACKWARD, null, messageDaoWrapper.getSyncMarker(channelId).minLastSyncedUpdatedId.takeIf { it != Long.MIN_VALUE })

    /** Stores a page; the last page of the backward sync completes the channel's history. */
    override fun mapResponse(it: Response<ContentResponse<MessageResponse>>?): MessagesWithSyncMarker {
        val isFullSync = it?.isLastPage() == true && it.getSortDirection() == SortDirection.BACKWARD
        return messageDaoWrapper.storeMessages(channelId, it?.body()?.content.orEmpty(), isFullSync)
    }
}
