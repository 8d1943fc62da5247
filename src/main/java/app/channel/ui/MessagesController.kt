/*
 * Keeps the scroll mode of the message list in step with where the user is. bind stores the view
 * model, sets the starting mode and attaches scrollListener. The listener then switches between
 * SCROLL_TO_LAST_MESSAGE at the bottom and NORMAL elsewhere. At the top it asks modelSyncer for
 * one older page. scrollToPosition is shared by applyScrollMode and outside callers.
 */
package app.channel.ui

import androidx.recyclerview.widget.RecyclerView
import app.chat.storage.SessionPreferences
import app.database.dao.MessageDaoWrapper
import app.errors.ErrorCallback
import app.sync.ModelSyncer
import app.util.RecyclerViewUtils
import com.quaranix.messenger.android.feature.channel.ScrollMode
import io.reactivex.Scheduler

/**
 * Provides the scroll listener and logics for controlling the scroll position
 */
class MessagesController(
    private val mainScheduler: Scheduler,
    private val messageDaoWrapper: MessageDaoWrapper,
    private val channelId: String,
    private val channelActivity: MessagesActivityBase,
    private val sharedPrefsStorage: SessionPreferences,
    private val errorHandler: ErrorCallback,
    private val modelSyncer: ModelSyncer
) {

  /**
   * lateinit: reading this before bind throws.
   */
  lateinit var scrollCallback: ChannelViewModel

  var scrollMode = ScrollMode.SCROLL_TO_LAST_MESSAGE

  /** The screen's message list. */
  val messageListView: RecyclerView
    get() = channelActivity.chatLayout.messageListView

  /**
   * Follows the list's scrolling for this screen's view model; a first start opens at the first
   * unread message.
   */
  fun bind(viewModel: ChannelViewModel, firstStart: Boolean) {
    scrollCallback = viewModel
    // On a first start, ScrollRestoreAction later jumps to its saved position and then resets the
    // mode.
    if (firstStart) scrollMode = ScrollMode.SCROLL_TO_FIRST_UNREAD_MESSAGE
    channelActivity.chatLayout.messageListView.addOnScrollListener(scrollListener)
  }

  fun applyScrollMode(mode: ScrollMode) {
    scrollMode = mode
    // Only SCROLL_TO_LAST_MESSAGE moves the list, to position 0. Other modes are just recorded.
    if (mode == ScrollMode.SCROLL_TO_LAST_MESSAGE) scrollToPosition(0)
  }

  fun scrollToPosition(position: Int) {
    val messageList = channelActivity.chatLayout.messageListView
    // Does nothing while the adapter is missing or empty. A negative position such as -3 becomes
    // 0.
    if ((messageList.adapter?.itemCount ?: 0) > 0) {
      channelActivity.chatLayout.messageListView.scrollToPosition(if (position < 0) 0 else position)
    }
  }

  val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

    public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      // The mode is worked out again on every scroll state change: it becomes
      // SCROLL_TO_LAST_MESSAGE when the list cannot scroll down any further.
      if (!RecyclerViewUtils.canScrollDown(recyclerView)) {
        scrollMode = ScrollMode.SCROLL_TO_LAST_MESSAGE
      } else {
        scrollMode = ScrollMode.NORMAL
      }

      // The sync is requested only when the list cannot scroll up. It is requested again on each
      // state change while the list stays there.
      if (RecyclerViewUtils.canScrollUp(recyclerView)) {
        return
      }
      modelSyncer.triggerOnePageBackwardsSync(channelId)
    }


  }

}
