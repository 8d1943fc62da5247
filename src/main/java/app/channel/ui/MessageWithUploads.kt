/*
 * Pairs a message with the file uploads attached to it.
 */
package app.channel.ui

import app.model.AttachmentFileUpload
import app.model.Message

data class MessageWithUploads(val message: Message, val uploads: List<AttachmentFileUpload>) {
    companion object {
        /**
         * Empty value built from Message.EMPTY with no uploads.
         */
        val EMPTY = MessageWithUploads(Message.EMPTY, emptyList())
    }
}
