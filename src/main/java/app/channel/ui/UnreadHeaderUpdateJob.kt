package app.channel.ui

import com.quaranix.messenger.android.feature.channel.MessageContactAdapter
import com.quaranix.messenger.android.feature.channel.UnreadHeaderDecoration

/**
 * Moves the "unread messages" header: the rows at its old and new position are redrawn, so the
 * decoration is drawn above the new first unread message only.
 */
class UnreadHeaderUpdateJob(
    private val decoration: UnreadHeaderDecoration,
    private val adapter: MessageContactAdapter
) {
    fun run() {
        if (decoration.previousUnreadIndex >= 0) adapter.notifyItemChanged(decoration.previousUnreadIndex)
        if (decoration.unreadIndex >= 0) adapter.notifyItemChanged(decoration.unreadIndex)
        decoration.unreadShown = decoration.unreadIndex >= 0
    }
}
