package app.sync

import app.database.dao.MessageDaoWrapper
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.coroutines.CoroutineContext

/**
 * Builds the message syncers of single channels.
 */
class MessagesSyncerFactory(
    val messageDaoWrapper: MessageDaoWrapper,
    val coyo: CoyoApiInterface,
    val syncerDispatcher: CoroutineContext
) {

    /** A syncer of the channel's messages in both directions. */
    fun create(channelId: String): BaseMessageSyncer =
        MessageSyncer(messageDaoWrapper, coyo, syncerDispatcher, channelId, 0)
}
