package app.chat.storage

import app.model.Message

data class NotificationMessage(override val message: Message) : ChannelMessageBase(message) {
    /**
     * The content key follows message.id, so two notifications for the same message share a key.
     */
    override val content get() = message.id
}
