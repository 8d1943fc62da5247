/*
 * While the controller is still in SCROLL_TO_FIRST_UNREAD_MESSAGE, jumps once to the stored
 * position, with negatives becoming 0, then switches to SCROLL_TO_LAST_MESSAGE. A null position
 * throws.
 */
package app.channel.ui

import android.view.View
import com.quaranix.messenger.android.feature.channel.ScrollMode

class ScrollRestoreAction(
  private val controller: MessagesController,
  private val position: Int?
) : ((View) -> Unit) {

  override fun invoke(view: View) {
    if (controller.scrollMode == ScrollMode.SCROLL_TO_FIRST_UNREAD_MESSAGE) {
      controller.scrollToPosition(if (position!! >= 0) position!! else 0)
      controller.scrollMode = ScrollMode.SCROLL_TO_LAST_MESSAGE
    }
  }
}
