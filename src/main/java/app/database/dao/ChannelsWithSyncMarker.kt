/*
 * Pairs the channels saved by one sync with the marker computed from them.
 */
package app.database.dao

import app.contactsync.SyncMarker
import app.model.Channel

data class ChannelsWithSyncMarker(
    val channels: List<Channel>,
    val marker: SyncMarker
)
