/*
 * Abstract base for channel list entries, where subclasses supply the channel plus its last
 * message, unread count and pin state through four getters.
 */
package app.channel

import app.model.Channel
import app.model.ChannelPinned
import app.model.Message
import app.model.UnreadMessageCount

abstract class ChannelListItemBase(
    private var channel: Channel = Channel.EMPTY,
    private var lastMessage: Message = Message.EMPTY,
    private var meUnreadMessageCount: UnreadMessageCount = UnreadMessageCount.EMPTY,
    private var channelPinned: ChannelPinned? = ChannelPinned.EMPTY
) {

    /**
     * Only the channel getter is non-null; the other three may return null.
     */
    abstract fun getChannel(): Channel

    abstract fun getLastMessage(): Message?

    abstract fun getMeUnreadMessageCount(): UnreadMessageCount?

    abstract fun getChannelPinned(): ChannelPinned?
}
