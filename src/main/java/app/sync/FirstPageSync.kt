/*
 * Syncs a channel's messages only while its stored sync marker still equals the empty marker.
 */
package app.sync

import app.logging.Logger2 as Logger
import app.model.MessagesSyncMarker

suspend fun ModelSyncer.triggerFirstPageSync(channelId: String) {
    if (messageDaoWrapper.getSyncMarker(channelId) == MessagesSyncMarker.empty) {
        Logger.log("Syncing first page of $channelId")

        syncMessages(channelId)
    }
}
