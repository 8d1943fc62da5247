/*
 * Mutable data holder bundling a channel with its last message, unread count, pin state and two
 * contacts; unread count and pin state default to null, the rest to EMPTY.
 */
package app.channel

import app.model.Channel
import app.model.ChannelPinned
import app.model.Contact
import app.model.Message
import app.model.UnreadMessageCount

data class ChannelListItemRoomModel(
    var channel: Channel = Channel.EMPTY,
    var lastMessage: Message? = Message.EMPTY,
    var meUnreadMessageCount: UnreadMessageCount? = null,
    var contact: Contact? = Contact.EMPTY,
    var lastMessageContact: Contact? = Contact.EMPTY,
    var channelPinned: ChannelPinned? = null
)
