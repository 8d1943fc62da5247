/*
 * Binds a timeline row's comment count, like count, author avatar and notification bell from a
 * TimelineListItem. Each helper looks its views up in itemView by id on every call and attaches
 * listeners that pass this holder and the item to the constructor callbacks. Bell visibility
 * follows the shared TimelinePermissions.
 */
package app.timeline

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chat.storage.TimelineListItem
import app.paging.BaseViewHolder
import app.model.TimelineItem
import common.ui.activity.BaseActivity
import com.quaranix.esa.engage.android.R
import java.util.Locale

/**
 * Layouts bound through these helpers must contain commentCount, likeCount, avatar_view_image and
 * subscribeButton, since each lookup result is used without a null check.
 */
abstract class TimelineItemViewHolder2(
    view: View,
    val onLikeTimelineItem: LikeTimelineItemCallback,
    val onClickTimelineItemAuthor: AuthorClickListener,
    val onClickSubscription: SubscriptionClickListener,
    val timelinePermissions: TimelinePermissions
) : BaseViewHolder<View, TimelineListItem>(view) {

    /**
     * Not assigned in this class; the bind methods take their item as a parameter instead.
     */
    var item: TimelineListItem? = null

    /**
     * Tap on the row's mark-as-read header.
     */
    abstract val itemClickListener: TimelineItemObserver

    /**
     * The row's root view, which the row's views are looked up in.
     */
    val containerView: View
        get() = itemView

    /**
     * Long press on a non-empty like count: the likes sheet of the row's item, over the hosting
     * activity.
     */
    fun showLikes(item: TimelineListItem) {
        // The row's context must be a BaseActivity, otherwise this cast throws ClassCastException.
        val activity = itemView.context as BaseActivity
        activity.cache.showLikesDialogForActivity(activity, item.timelineItem.targetType, item.timelineItem.realTargetId)
    }

    open fun bindCommentCount(showCount: Boolean, item: TimelineItem) {
        val commentCountView: TextView = itemView.findViewById(R.id.commentCount)
        // A null or zero count leaves the text empty while the view stays visible, so 5 shows "5"
        // and 0 shows nothing.
        if (showCount) {
            val commentCount = item.commentCount
            commentCountView.text =
                if (commentCount == null || commentCount == 0) "" else commentCount.toString()
            commentCountView.visibility = View.VISIBLE
        } else commentCountView.visibility = View.GONE
    }

    open fun bindLikeAndSubscription(showLike: Boolean, item: TimelineListItem?) {
        // A null item binds nothing, so the row's views keep whatever listeners, icons and
        // visibility an earlier bind gave them.
        if (item == null) return
        // Listeners are reset on every bind, so they act on the current item.
        itemView.findViewById<TextView>(R.id.likeCount).setOnClickListener { v: View? ->
            onLikeTimelineItem.invoke(
                this,
                item
            )
        }
        val mediaLongClickListener =
            MediaLongClickListener(this, item)
        itemView.findViewById<TextView>(R.id.likeCount)
            .setOnLongClickListener(mediaLongClickListener)
        itemView.findViewById<ImageView>(R.id.avatar_view_image)
            .setOnClickListener { v: View? -> onClickTimelineItemAuthor.onItemChanged(item.timelineItem.author.toSender()) }
        // The bell shows only when the shared permissions enable subscriptions; tapping it passes
        // the holder, the item and the timeline item id.
        if (timelinePermissions.enableSubscriptions) {
            val subscribeButton = itemView.findViewById<ImageView>(R.id.subscribeButton)
            subscribeButton.visibility = View.VISIBLE
            subscribeButton.setOnClickListener { v: View? ->
                onClickSubscription.invoke(
                    this,
                    item,
                    item.timelineItem.id
                )
            }
        } else itemView.findViewById<ImageView>(R.id.subscribeButton).visibility = View.GONE
        // The icon is set even when the bell is hidden: filled if the item is already subscribed
        // for notifications, outlined otherwise.
        itemView.findViewById<ImageView>(R.id.subscribeButton)
            .setImageResource(if (item.timelineItem.subscribedForNotifications) R.drawable.ic_bell_filled_action_colour else R.drawable.ic_bell_outlined)
        if (showLike) {
            val likeCountView: TextView = itemView.findViewById(R.id.likeCount)
            // A missing like response counts as 0 likes, and 0 renders as empty text, so only the
            // thumb icon shows; 3 likes render as "3".
            val likeCount: Int =
                if (item.timelineItem.likeCountResponse == null) 0 else item.timelineItem.likeCountResponse!!.count
            likeCountView.text =
                if (likeCount == 0) "" else likeCount.toString()
            likeCountView.visibility = View.VISIBLE
            val context: Context = likeCountView.context
            // Colour and thumb icon use the action variant only when a like response exists with
            // likedBySender true.
            likeCountView.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (item.timelineItem.likeCountResponse != null && item.timelineItem.likeCountResponse!!.likedBySender) R.color.action_color else R.color.n200
                )
            )
            val like: Int =
                if (item.timelineItem.likeCountResponse != null && item.timelineItem.likeCountResponse!!.likedBySender) R.drawable.ic_thumbs_up_action_color else R.drawable.ic_thumbs_up
            val locale: Locale = Locale.getDefault()
            val dir: Int = TextUtils.getLayoutDirectionFromLocale(locale)
            // Thumb icon goes before the count in reading direction
            if (dir == View.LAYOUT_DIRECTION_LTR) likeCountView.setCompoundDrawablesWithIntrinsicBounds(
                like,
                0,
                0,
                0
            ) else likeCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, like, 0)
        } else itemView.findViewById<TextView>(R.id.likeCount).visibility = View.GONE
    }
}
