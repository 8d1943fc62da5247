package app.feature.password

import app.chat.storage.ChannelMessage

/**
 * Callback for a long press on a message, given with the number of messages it acts on (the delete
 * confirmation's count).
 */
interface AttachmentClickListener {
    fun onItemClick(item: ChannelMessage, position: Int)
}
