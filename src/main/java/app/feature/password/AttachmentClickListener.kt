package app.feature.password

import app.chat.storage.ChannelMessage

/**
 * Callback for a tap on a message attachment, given with its adapter position.
 */
interface AttachmentClickListener {
    fun onItemClick(item: ChannelMessage, position: Int)
}
