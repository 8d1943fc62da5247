/*
 * Binds one TimelineListItem onto a recycled timeline row: the Markdown message with a read-more
 * marker, the main and shared-post headers, the sticky shared header, the image group, the
 * like/comment/lock/subscribe controls, and a mixed list of link previews, video previews and
 * non-image attachments. The item is stored in the inherited `item` property first, and later
 * steps read it back from there. Most views get their visibility set in both branches on each
 * bind, so a recycled row does not keep state from the previous item. Clicks go to the callbacks
 * passed in, and ActionClickListener2 wraps this holder for mark-as-read and image taps.
 */
package app.timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.storage.SessionPreferences
import app.chat.storage.TimelineListItem
import app.core.dpToPxInt
import app.core.truncateAtChar
import app.feature.password.StringResultListener
import app.feature.photo.PhotoShareListener
import app.image.AvatarImageLoader
import app.ui3.linkifyText
import com.quaranix.esa.engage.android.R
import app.timeline2.PreviewsAdapter as TimelineDetailsLinkAndAttachmentPreviewAdapter
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.views.ImageGroupView
import com.quaranix.messenger.android.views.TimelineHeaderView
import io.noties.markwon.Markwon

class TimelineItemViewHolder(
    view: View,
    val imgLoader: AvatarImageLoader,
    val sharedPrefsStorage: SessionPreferences,
    val onClickMarkAsReadHeader: TimelineItemObserver,
    val linkMessageClickedHandler: StringResultListener,
    val onClickPhotoGallery: PhotoShareListener,
    onClickTimelineItemAuthor: AuthorClickListener,
    onClickSubscription: SubscriptionClickListener,
    val markwon: Markwon,
    onLikeTimelineItem: LikeTimelineItemCallback,
    val moreOptionsCallback: TimelineItemOptionsCallback,
    timelinePermissions: TimelinePermissions
) : TimelineItemViewHolder2(
    view, onLikeTimelineItem, onClickTimelineItemAuthor, onClickSubscription, timelinePermissions
) {
    /**
     * Passed as the second argument to truncateAtChar, with 180 as the first.
     */
    val maxTextLength = 220

    /**
     * Item clicks handled by the base class go to the same observer as the mark-as-read header.
     */
    override val itemClickListener: TimelineItemObserver
        get() = onClickMarkAsReadHeader

    val imageClickListener: PhotoShareListener
        get() = onClickPhotoGallery

    override fun bind(item: TimelineListItem) {
        // This is assigned before anything reads it, because the early return below and the
        // item-based listeners use the stored property.
        this.item = item

        with(containerView) {
            // The mark-as-read listener is attached before the early return, so it is set even
            // when the item has no timelineItem.
            findViewById<TextView>(R.id.markAsReadTextView).setOnClickListener(
                ActionClickListener2(
                    item,
                    this@TimelineItemViewHolder
                )
            )

            // If there is no timelineItem, binding stops here and every view below keeps whatever
            // the previous bind left.
            val timelineItem = this@TimelineItemViewHolder.item?.timelineItem ?: return

            // This block runs only for a non-null message. Without one, the text and read-more
            // views are not touched on this bind.
            timelineItem.data?.message?.let { message ->
                val sequence =
                    markwon.toMarkdown(message).truncateAtChar(180, maxTextLength)
                findViewById<TextView>(R.id.timelineItemText).apply {
                    text = sequence
                    linkifyText(item?.mentions, linkMessageClickedHandler, containerView)
                    setLinkTextColor(
                        ContextCompat.getColor(
                            containerView.context,
                            R.color.action_color
                        )
                    )
                }

                // Read-more is shown only when the rendered sequence ends with '…'. The isNotEmpty
                // check stops last() from throwing on an empty message.
                findViewById<TextView>(R.id.timelineItemTextReadMore).visibility =
                    if (sequence.isNotEmpty() && sequence.last() == '…') View.VISIBLE else View.GONE
            }

            findViewById<TimelineHeaderView>(R.id.timelineHeader).bind(
                timelineItem,
                moreOptionsCallback,
                onClickTimelineItemAuthor
            )

            // The same item is bound again as a copy with type SHARED_POST, so the share header
            // renders it differently and the original item is left unchanged.
            findViewById<TimelineHeaderView>(R.id.shareHeaderView).bind(
                timelineItem.copy(
                    itemType = TimelineItemType.SHARED_POST
                ),
                moreOptionsCallback,
                onClickTimelineItemAuthor
            )

            findViewById<TextView>(R.id.timelineItemShareText).apply {
                // With no shared response or message, the text becomes null, and the view is
                // hidden further down.
                text =
                    timelineItem.relevantShareResponse?.data?.message?.let { message -> markwon.toMarkdown(message) }
                linkifyText(item?.mentions, linkMessageClickedHandler, containerView)
                setLinkTextColor(
                    ContextCompat.getColor(
                        containerView.context,
                        R.color.action_color
                    )
                )
                // isNullOrEmpty covers both a missing shared response and an empty message.
                visibility =
                    if (timelineItem.relevantShareResponse?.data?.message.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // Because && binds tighter than ||, each unread check pairs with its own expiry. A
            // missing stickyExpiry counts as 0, so it never counts as a future time.
            findViewById<View>(R.id.stickyHeaderSharedPost).visibility =
                if (timelineItem.unread == true && (timelineItem.stickyExpiry
                        ?: 0L) > TimeUtils.currentTimeMillis() ||
                    timelineItem.relevantShareResponse?.unread == true && (timelineItem.relevantShareResponse?.stickyExpiry
                        ?: 0L) > TimeUtils.currentTimeMillis()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // When the item has no attachment list at all, it is treated as empty, so the image
            // group is hidden on this recycled view.
            timelineItem.attachment.orEmpty().let { attachments ->
                val imageAttachments = attachments.filter { it.isImage() && it.isLocal() }

                if (imageAttachments.isNotEmpty()) {
                    findViewById<ImageGroupView>(R.id.imageGroupView).apply {
                        bindImages(
                            imageUrls = imageAttachments,
                            imageLoader = imgLoader
                        )
                        visibility = View.VISIBLE
                        setOnClickListener(
                            ActionClickListener2(
                                this@TimelineItemViewHolder,
                                imageAttachments
                            )
                        )

                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            // The margins are reapplied in code on each bind (16dp start, end and
                            // bottom), and requestLayout makes the changed layout params take
                            // effect.
                            marginStart = 16.dpToPxInt()
                            marginEnd = 16.dpToPxInt()
                            bottomMargin = 16.dpToPxInt()
                        }
                        requestLayout()
                    }
                } else {
                    findViewById<ImageGroupView>(R.id.imageGroupView).visibility = View.GONE
                }
            }

            // The like bar needs the item's like permission, a restricted flag that is not true
            // (null passes), and the user's like permission from preferences.
            val showLikeBar = timelineItem.permissions?.like == true
                    && timelineItem.restricted != true && sharedPrefsStorage.hasLikePermission()

            // A null restricted flag maps to true here, so the comment box shows. A true flag maps
            // to false.
            val showCommentBox = timelineItem.permissions?.comment == true &&
                    timelineItem.restricted?.not() ?: true

            // The lock marker needs restricted to be exactly true and the user to hold at least
            // one of the like or create-comment permissions.
            val isRestricted = (sharedPrefsStorage.hasLikePermission() == true ||
                    sharedPrefsStorage.hasCreateCommentPermission() == true) && timelineItem.restricted == true

            bindLikeAndSubscription(showLikeBar, item)
            bindCommentCount(showCount = showCommentBox, item = timelineItem)

            findViewById<TextView>(R.id.lockedItem).visibility = if (isRestricted) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.subscribeButton).visibility =
                if (!isRestricted && timelinePermissions.enableSubscriptions) View.VISIBLE else View.GONE
            // The container is hidden when none of its likes, comments or lock marker would show.
            findViewById<ConstraintLayout>(R.id.socialComponentsContainer).visibility =
                if (showLikeBar || showCommentBox || isRestricted) View.VISIBLE else View.GONE

            // The list order is sorted link previews, then sorted video previews, then non-image
            // attachments, and the adapter receives it as a list of Any.
            val listWithDocumentsAndPreviews = mutableListOf<Any>()
            val linkPreviews =
                timelineItem.linkPreviews?.sortedWith(LinkPreviewPositionComparator())
            if (!linkPreviews.isNullOrEmpty()) {
                listWithDocumentsAndPreviews.addAll(linkPreviews)
            }

            val videoPreviews =
                timelineItem.videoPreviews?.sortedWith(VideoPreviewPositionComparator())
            if (!videoPreviews.isNullOrEmpty()) {
                listWithDocumentsAndPreviews.addAll(videoPreviews)
            }

            val documentAttachments = timelineItem.attachment?.filterNot {
                it.isImage() && it.isLocal()
            }

            if (!documentAttachments.isNullOrEmpty()) {
                listWithDocumentsAndPreviews.addAll(documentAttachments)
            }

            findViewById<RecyclerView>(R.id.timelineItemDocumentsAndLinkPreviews).apply {
                if (listWithDocumentsAndPreviews.isNotEmpty()) {
                    visibility = View.VISIBLE

                    (adapter as TimelineDetailsLinkAndAttachmentPreviewAdapter).apply {
                        setItems(listWithDocumentsAndPreviews)
                        notifyDataSetChanged()
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
