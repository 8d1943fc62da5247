package app.channel

import app.model.Channel
import app.model.ChannelPinned
import app.model.Contact
import app.model.Message
import app.model.UnreadMessageCount

/**
 * Group row for the channel list; lastMessageContact is the sender of lastMessage, kept alongside
 * it for display.
 */
internal data class GroupChannelListItemModel(
  override var channel: Channel,
  override var lastMessage: Message,
  override var meUnreadMessageCount: UnreadMessageCount,
  override var channelPinned: ChannelPinned,
  var lastMessageContact: Contact
) : ChannelListItemBase()
