/*
 * Holds one message bubble view and binds a ChannelMessage to it. A null item is drawn as a
 * placeholder of random size and side, while a real message sets author-name visibility, grouping,
 * alignment, delivery info, highlight and contact. The message field records the last bound item,
 * and bubble, messageView and playerView all return the same view.
 */
package app.channel.ui

import android.content.Context
import app.chat.storage.ChannelMessage
import app.core.dpToPxInt
import app.core.orFalse
import app.cache.ChannelCache
import app.paging.BaseViewHolder
import app.ui.state.AuthorVisibility
import app.ui.state.InfoState
import app.ui.state.Side
import app.ui3.BaseMessageBubble
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.io.persistence.data.MessageDeliveryState
import org.joda.time.DateTime
import kotlin.random.Random

open class MessageBubbleHolder<T : BaseMessageBubble<*>>(
    context: Context,
    messageViewFactory: (Context) -> T,
    private val timeRenderer: ChannelCache,
    private val channelType: ChannelType
) : BaseViewHolder<T, ChannelMessage?>(messageViewFactory(context)) {

    /**
     * Set during bind before the view is configured, and left null for placeholders.
     */
    open var message: ChannelMessage? = null

    /** The bubble view of this holder. */
    val bubble: T
        get() = view

    /** The bubble view of this holder. */
    @JvmField val messageView: T = view

    /** The bubble view of this holder. */
    val playerView: T
        get() = view

    override fun bind(item: ChannelMessage?) {
        if (item == null) {
            // placeholder: random bubble size and side
            with(view) {
                val (viewMaxWidth, viewMaxHeight) = this.messageBubble.run {
                    // Without a positive maximum content width, 50 dp is used; the height limit is
                    // three times the minimum content height, else 50 dp.
                    val maxWidth = maxContentWidth.takeIf { it > 0 } ?: dpToPxInt(50)
                    val maxHeight = minContentHeight.takeIf { it > 0 }?.times(3) ?: dpToPxInt(50)
                    maxWidth to maxHeight
                }

                content.layoutParams = content.layoutParams.also {
                    it.width = with(Random) {
                        // Minimum width must not exceed viewMaxWidth, since random() throws on an
                        // empty range; for example 40..120 picks any width from 40 to 120 pixels.
                        getMinContentWidth().rangeTo(viewMaxWidth).random()
                    }
                    it.height = with(Random) {
                        minContentHeight.rangeTo(viewMaxHeight).random()
                    }
                }

                // A coin flip chooses the side.
                alignment = if ((0..1).random() == 0) Side.LEFT else Side.RIGHT
            }
        }
        message = item

        if (item != null) {
            with(view) {
                // Author names appear only in group channels; this when covers every ChannelType,
                // so a new type needs its own branch here.
                userNameVisibilityEnabled = when(channelType) {
                    ChannelType.SINGLE -> false
                    ChannelType.GROUP -> true
                }

                endOf = item.isEndOf
                beginningOf = item.isBeginningOf
                alignment = item.alignment

                // Delivery info is set only on the message that ends a run, where isEndOf is not
                // None.
                if (item.isEndOf != AuthorVisibility.None) {
                    deliveryState = when(item.message.syncingState) {
                        MessageDeliveryState.SENDING -> InfoState.Hidden
                        MessageDeliveryState.NOT_DELIVERED -> InfoState.Unavailable
                        // Delivered messages show their creation time, formatted by timeRenderer.
                        MessageDeliveryState.DELIVERED -> InfoState.InfoText(
                            timeRenderer.format(
                                DateTime(item.message.created)
                            )
                        )
                    }
                }

                // A null selected flag counts as not highlighted.
                setItemHighlighted(item.selected.orFalse())
                contact = item.contact
            }
        }
    }

}
