package app.model

import androidx.room.Embedded
import app.paging.ListItem

/**
 * One member of a channel as the member list pages it: the contact, and the channel it belongs
 * to (columns prefixed channel_).
 */
data class ChannelMemberItem(
    @Embedded
    val member: Contact,
    @Embedded(prefix = "channel_")
    val channel: Channel?
) : ListItem<Any>() {
    override val content: Any
        get() = member.id
}
