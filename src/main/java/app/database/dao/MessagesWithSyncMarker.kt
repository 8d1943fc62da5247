/*
 * Groups one channel's messages with the message sync marker for that batch.
 */
package app.database.dao

import app.model.Message
import app.model.MessagesSyncMarker

data class MessagesWithSyncMarker(
    val channelId: String,
    val messages: List<Message>,
    val marker: MessagesSyncMarker
)
