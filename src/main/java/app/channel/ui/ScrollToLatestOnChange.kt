/*
 * Click callback that scrolls the controller to position 0 when the paged list is non-empty and
 * the scroll mode is SCROLL_TO_LAST_MESSAGE; the view passed in is ignored.
 */
package app.channel.ui

import android.view.View
import app.chat.storage.ChannelMessageBase
import com.quaranix.messenger.android.feature.channel.ScrollMode

internal class ScrollToLatestOnChange(private val items: androidx.paging.PagedList<ChannelMessageBase>,
                                      private val presenter: MessagesController) : (View) -> Unit {
    override fun invoke(parameter: View) {
        if (items.size > 0) {
            if (presenter.scrollMode == ScrollMode.SCROLL_TO_LAST_MESSAGE) {
                presenter.scrollToPosition(0)
            }
        }
    }
}
