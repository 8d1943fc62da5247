/*
 * Bundles the data for one channel-list row: channel, lastMessage, meUnreadMessageCount,
 * channelPinned and lastMessageContact, all reassignable.
 */
package app.channel

import app.model.Channel
import app.model.ChannelPinned
import app.model.Contact
import app.model.Message
import app.model.UnreadMessageCount

internal data class GroupChannelListItemModel(
  @get:JvmName("channel") @set:JvmName("channel") var channel: Channel,
  @get:JvmName("lastMessage") @set:JvmName("lastMessage") var lastMessage: Message,
  @get:JvmName("meUnreadMessageCount") @set:JvmName("meUnreadMessageCount") var meUnreadMessageCount: UnreadMessageCount,
  @get:JvmName("channelPinned") @set:JvmName("channelPinned") var channelPinned: ChannelPinned,
  var lastMessageContact: Contact
) : ChannelListItemBase() {
  /**
   * The JvmName annotations give the property accessors other JVM names, so they don't clash with
   * these getX overrides that ChannelListItemBase requires.
   */
  override fun getChannel(): Channel = channel

  override fun getLastMessage(): Message? = lastMessage

  override fun getMeUnreadMessageCount(): UnreadMessageCount? = meUnreadMessageCount

  override fun getChannelPinned(): ChannelPinned? = channelPinned
}
