/*
 * Carries the data for one channel-list row, with an extra chatPartner contact. chatPartner and
 * lastMessageContact are fixed once built, while the other four can be reassigned. As a data
 * class, its equality and copy cover all six values.
 */
package app.channel

import app.model.Channel
import app.model.ChannelPinned
import app.model.Contact
import app.model.Message
import app.model.UnreadMessageCount

data class SingleChannelListItemModel(
  @get:JvmName("channel") @set:JvmName("channel") var channel: Channel,
  @get:JvmName("lastMessage") @set:JvmName("lastMessage") var lastMessage: Message,
  @get:JvmName("meUnreadMessageCount") @set:JvmName("meUnreadMessageCount") var meUnreadMessageCount: UnreadMessageCount,
  @get:JvmName("channelPinned") @set:JvmName("channelPinned") var channelPinned: ChannelPinned,
  val chatPartner: Contact,
  val lastMessageContact: Contact
) : ChannelListItemBase() {
  override fun getChannel(): Channel = channel

  /**
   * Returns the non-null stored message under the nullable return type of the base contract, so it
   * never returns null.
   */
  override fun getLastMessage(): Message? = lastMessage

  override fun getMeUnreadMessageCount(): UnreadMessageCount? = meUnreadMessageCount

  override fun getChannelPinned(): ChannelPinned? = channelPinned
}
