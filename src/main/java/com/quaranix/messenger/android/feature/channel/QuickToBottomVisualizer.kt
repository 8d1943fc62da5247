package com.quaranix.messenger.android.feature.channel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.channel.ui.MessagesActivityBase
import app.channel.ui.QuickToBottomHideListener
import app.channel.ui.QuickToBottomShowListener

/**
 * Shows the "scroll to bottom" button while the message list is scrolled away from the newest
 * message and hides it at the bottom, fading it in and out. state: 1 idle, 2 fading out,
 * 3 fading in (set by the animator listeners).
 */
class QuickToBottomVisualizer(private val fragment: MessagesActivityBase) : RecyclerView.OnScrollListener() {

    var state: Int = 1

    init {
        fragment.chatLayout.messageListView.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val button = fragment.chatLayout.scrollToUnreadCountView
        if (recyclerView.canScrollVertically(1)) {
            if (state != 3 && button.visibility != View.VISIBLE) {
                button.animate().cancel()
                button.alpha = 0f
                button.animate().alpha(1f).setListener(QuickToBottomHideListener(this, button)).start()
            }
        } else if (state != 2 && button.visibility == View.VISIBLE) {
            button.animate().cancel()
            button.animate().alpha(0f).setListener(QuickToBottomShowListener(this, button)).start()
        }
    }
}
