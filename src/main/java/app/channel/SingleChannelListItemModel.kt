package app.channel

import app.model.Channel
import app.model.ChannelPinned
import app.model.Contact
import app.model.Message
import app.model.UnreadMessageCount

/**
 * One-to-one row; chatPartner and lastMessageContact are fixed at construction, unlike the
 * overridden fields.
 */
data class SingleChannelListItemModel(
  override var channel: Channel,
  override var lastMessage: Message,
  override var meUnreadMessageCount: UnreadMessageCount,
  override var channelPinned: ChannelPinned,
  val chatPartner: Contact,
  val lastMessageContact: Contact
) : ChannelListItemBase()
