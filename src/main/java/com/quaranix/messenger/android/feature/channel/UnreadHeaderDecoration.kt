package com.quaranix.messenger.android.feature.channel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.channel.ui.ChannelViewModel
import app.channel.ui.HeaderItemDecoration
import app.channel.ui.MessagesActivityBase
import app.observer.ObserverDispatcher
import app.ui3.UnreadHeaderView
import kotlinx.coroutines.Job

/**
 * Draws the "unread messages" header above the first unread message of the channel. The unread
 * count of the current user comes from the view model; unreadIndex is the adapter position of the
 * first unread message (-1 when there is none).
 */
class UnreadHeaderDecoration(
    val owner: MessagesActivityBase,
    private val adapter: MessageContactAdapter,
    private val viewModel: ChannelViewModel,
    val channelId: String
) : HeaderItemDecoration<UnreadHeaderView>() {

    val view: UnreadHeaderView = UnreadHeaderView(owner)

    var unreadIndex: Int = -1

    var previousUnreadIndex: Int = -1

    var unreadShown: Boolean = false

    var updateJob: Job? = null

    private var unreadCount: Int = 0

    init {
        viewModel.getUnreadCount(channelId).observe(owner, ObserverDispatcher(this))
    }

    /**
     * The first unread message sits unreadCount - 1 positions from the newest one (position 0 of
     * the reversed list).
     */
    fun setUnreadCount(count: Int?) {
        unreadCount = count ?: 0
        if (!unreadShown && unreadCount > 0) {
            previousUnreadIndex = unreadIndex
            unreadIndex = unreadCount - 1
            unreadShown = true
            adapter.notifyDataSetChanged()
        }
    }

    override val decorView: UnreadHeaderView
        get() = view

    override fun isDecorFor(child: View, parent: RecyclerView): Boolean =
        unreadIndex >= 0 && getViewPosition(child) == unreadIndex
}
