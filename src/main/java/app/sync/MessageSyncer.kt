/*
 * Tailors the shared message syncer to one channel, using the stored sync marker and the mode
 * passed in.
 */
package app.sync

import app.database.dao.MessageDaoWrapper
import app.model.MessagesSyncMarker
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.network.SortDirection
import kotlin.coroutines.CoroutineContext

class MessageSyncer(
    private val messageDaoWrapper: MessageDaoWrapper,
    coyoApiInterface: CoyoApiInterface,
    dispatcher: CoroutineContext,
    private val channelId: String,
    private val mode: Int
) : BaseMessageSyncer(messageDaoWrapper, coyoApiInterface, dispatcher, channelId) {

    // Mode 0 syncs in both directions, any other mode only forward
    override fun isDirectionAllowed(direction: SortDirection): Boolean =
        when (mode) {
            0 -> true
            else -> direction == SortDirection.FORWARD
        }

    override fun hasLocalData(): Boolean =
        messageDaoWrapper.getSyncMarker(channelId).let {
            // Local data counts as present for the empty marker or a min id above -1. A non-empty
            // marker with min -1 gives false.
            it == MessagesSyncMarker.empty || it.minLastSyncedUpdatedId > -1
        }

    override fun needsInitialSync(): Boolean = when (mode) {
        // In mode 0, an initial sync is needed only when a marker other than the empty one exists.
        // Other modes always need it.
        0 ->
            messageDaoWrapper.getSyncMarker(channelId) != MessagesSyncMarker.empty
        else -> true
    }
}
