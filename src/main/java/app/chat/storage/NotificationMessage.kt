package app.chat.storage

import app.model.Message

data class NotificationMessage(override val message: Message) : ChannelMessageBase(message, null) {
    /**
     * The key follows message.id, so two notifications for the same message share a key.
     */
    override val key get() = message.id
}
