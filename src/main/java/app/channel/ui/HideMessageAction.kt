/*
 * When invoked, passes the held message's attachment to the adapter listener's onDownload.
 */
package app.channel.ui

import app.chat.storage.ChannelMessage
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter

class HideMessageAction(
  private val adapter: MessageContactAdapter,
  private val messageHolder: ChannelMessage
) : () -> Unit {

  override fun invoke() {
    adapter.listener.onDownload(messageHolder.attachment)
  }
}
