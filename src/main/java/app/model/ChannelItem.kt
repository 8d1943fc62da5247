package app.model

import app.channel.ChannelListItemBase
import app.paging.ListItem

/**
 * One row of the channel list: a 1:1 or group channel with its last message, unread count and pin
 * state. The channel id is the row's key.
 */
data class ChannelItem(val channel: ChannelListItemBase) : ListItem<Any>() {

    val id: String
        get() = channel.getChannel().id

    val key: String
        get() = id

    override val content: Any
        get() = id
}
