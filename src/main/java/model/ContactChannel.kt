package model

/**
 * A contact's membership of a channel (a row of channel_contact) with the contact's unread count
 * of that channel.
 */
data class ContactChannel(
    val channelId: String,
    val contactId: String,
    val active: Boolean?,
    val deleted: Boolean?,
    val unreadCount: Int,
) {
    companion object {
        /** No channel, no contact, nothing unread. */
        val EMPTY = ContactChannel("", "", null, null, 0)
    }
}
