/*
 * Supplies a day header for rows of a message list. isDecorFor picks the rows that get a header by
 * comparing each message with its neighbour in the list's reading direction. prepareDecor writes
 * the rendered creation day of a row's message into one shared DateHeaderView.
 */
package app.channel.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.storage.ChannelMessageBase
import app.ui3.DateHeaderView
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter
import date.format.BaseDateDayRenderer
import org.joda.time.DateTime

class DayHeaderDecoration(
  context: Context,
  private val adapter: MessageContactAdapter,
  private val dayRenderer: BaseDateDayRenderer,
  private val headerVisibilityUtils: MessageComparator.Companion
) : HeaderItemDecoration<DateHeaderView>() {

  /**
   * One view serves every row, so its text shows whichever row was prepared last.
   */
  val view: DateHeaderView = DateHeaderView(context)

  public override fun prepareDecor(child: View, parent: RecyclerView) {
    val itemViewHolder = child.layoutParams as RecyclerView.LayoutParams
    // The adapter item at this position must be a ChannelMessageBase, or the cast throws.
    val message = (adapter.currentList?.get(itemViewHolder.viewLayoutPosition) as ChannelMessageBase).message
    view.text = dayRenderer.render(DateTime(message.created))

  }

  public override val decorView: DateHeaderView
    get() = view

  public override fun isDecorFor(child: View, parent: RecyclerView): Boolean {
    val position: Int = getViewPosition(child)
    val layoutManager: LinearLayoutManager = parent.layoutManager as LinearLayoutManager
    val reverseLayout: Boolean = layoutManager.reverseLayout
    val adapter: RecyclerView.Adapter<*>? = parent.adapter
    // In reverse layout this is the last index, which has no older neighbour; otherwise it is 0.
    // For example, reverse layout with 10 items gives 9, so position 9 gets no neighbour.
    val itemCount: Int = if (adapter == null || !reverseLayout) 0 else adapter.itemCount - 1
    // A negative position gets no header.
    if (position < 0) {
      return false
    }
    val message: ChannelMessageBase? = this.adapter.currentList?.get(position)
    // In reverse layout the neighbour is position + 1 and exists only below the last index.
    // Otherwise it is position - 1 and exists only above 0.
    val previousMessage: ChannelMessageBase? = if ((!reverseLayout || position < itemCount) && (reverseLayout || position > itemCount)) this.adapter.currentList?.get(position + (if (reverseLayout) 1 else -1)) else null
    // A header is shown when there is no neighbour, or when headerVisibilityUtils.isSameContent
    // returns true for the two messages.
    if (message == null) {
      return false
    } else return previousMessage == null || headerVisibilityUtils.isSameContent(message.message, previousMessage.message)
  }
}
