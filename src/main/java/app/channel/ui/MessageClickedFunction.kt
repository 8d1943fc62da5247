package app.channel.ui

import app.ui3.ChatBoxView
import com.quaranix.messenger.android.feature.channel.ScrollMode

/**
 * Forwards the trimmed text of a clicked message unless it is blank and not forced.
 */
class MessageClickedFunction(
  private val feed: ChannelMessageFeed
) : ((ChatBoxView.State, Boolean) -> Unit) {

  override fun invoke(state: ChatBoxView.State, force: Boolean) {
    // Only TextMessage is handled, and other kinds are ignored.
    when (state) {
      is ChatBoxView.State.TextMessage -> {

        val text = state.text.trim().toString() // Trim whitespace for "emptiness" check
        // Whitespace-only text is dropped unless force is set, so forced text may be empty.
        if (text.isNotBlank() || force) {
          // Set before the text is emitted on messageIdSubject.
          feed.scroller.scrollMode = ScrollMode.SCROLL_TO_LAST_MESSAGE

          feed.messageIdSubject.onNext(text)
        }
      }
    }
  }
}
