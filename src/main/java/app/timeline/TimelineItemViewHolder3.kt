package app.timeline

import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.chat.storage.SessionPreferences
import app.chat.storage.TimelineListItem
import app.databinding.TimelineItemBinding
import app.feature.password.StringResultListener
import app.feature.photo.PhotoShareListener
import app.image.AvatarImageLoader
import app.repository2.TranslationsProvider
import app.timeline2.PreviewsAdapter
import app.ui3.linkifyText
import app.core.truncateAtChar
import com.quaranix.esa.engage.android.R
import io.noties.markwon.Markwon

class TimelineItemViewHolder3(
    private val binding: TimelineItemBinding,
    private val imgLoader: AvatarImageLoader,
    private val sharedPrefsStorage: SessionPreferences,
    private val onClickMarkAsReadHeader: TimelineItemObserver,
    private val linkMessageClickedHandler: StringResultListener,
    private val onClickPhotoGallery: PhotoShareListener,
    onClickTimelineItemAuthor: AuthorClickListener,
    private val markwon: Markwon,
    onLikeTimelineItem: LikeTimelineItemCallback,
    onClickSubscription: SubscriptionClickListener,
    private val moreOptionsCallback: TimelineItemOptionsCallback,
    timelinePermissions: TimelinePermissions,
    private val translationsRepository: TranslationsProvider
) : TimelineItemViewHolder2(binding.root, onLikeTimelineItem, onClickTimelineItemAuthor, onClickSubscription, timelinePermissions) {

    companion object {
        const val viewType = 0
    }

    override val itemClickListener: TimelineItemObserver
        get() = onClickMarkAsReadHeader

    val imageClickListener: PhotoShareListener
        get() = onClickPhotoGallery

    override fun bind(listItem: TimelineListItem) {
        // The item is kept on the viewholder for the base class and the click listeners.
        item = listItem

        // The mark-as-read card gets a null listener when there is no item, clearing the one from
        // a recycled row.
        binding.createItem.cardView.setOnClickListener(item?.let {
            ActionClickListener2(it, this@TimelineItemViewHolder3)
        })

        val currentItem = item ?: return

        currentItem.timelineItem?.data?.message?.let {
            val raw: Spanned = markwon.toMarkdown(it)
            val maxWith = 180
            val maxHeight = 220
            // Markdown is rendered before truncating so the limits apply to the displayed text and
            // not to the raw markup.
            val formattedText = raw.truncateAtChar(maxWith, maxHeight)

            binding.content.messageText.apply {
                text = formattedText
                linkifyText(currentItem.mentions, linkMessageClickedHandler, itemView)
                setLinkTextColor(ContextCompat.getColor(itemView.context, R.color.action_color))
                // "Show more" appears only when truncation ended the text with an ellipsis
                // character.
                binding.content.showMore.isVisible = formattedText.isNotEmpty() && formattedText.last() == '\u2026'
            }
        } ?: run {
            binding.content.messageText.text = null
            binding.content.showMore.isVisible = false
        }

        val timelineItem = item?.timelineItem ?: return

        with(binding.content) {
            header.bind(timelineItem, moreOptionsCallback, onClickTimelineItemAuthor)

            // mark as read item
            binding.createItem.root.isVisible = timelineItem.unread == true && (timelineItem.stickyExpiry ?: 0L) > TimeUtils.currentTimeMillis()

            // images
            timelineItem.attachment?.let { attachment ->
                val localAttachment = attachment.filter { it.isImage() && it.isLocal() }
                if (localAttachment.isNotEmpty()) {
                    images.bindImages(localAttachment, imgLoader)
                    images.isVisible = true
                    images.setOnClickListener(ActionClickListener2(this@TimelineItemViewHolder3, localAttachment))
                } else images.isVisible = false
            } ?: run { images.isVisible = false }

            reportedInfo.title = translationsRepository.getLiveString(R.string.timeline_feed_item_reported)
            val reportedItem = timelineItem.reportThresholdExceeded == true
            reportedInfo.icon.isVisible = reportedItem
            // A reported item hides the divider and, further down, the like row.
            divider.isVisible =!reportedItem

            val likePermission = timelineItem.permissions?.like == true && timelineItem.restricted != true && sharedPrefsStorage.hasLikePermission()
            val commentPermission = timelineItem.permissions?.comment == true && timelineItem.restricted != true
            // For restricted items the comment action shows instead of subscribe when the user may
            // like or comment at all.
            val restrictedPermissions = (sharedPrefsStorage.hasLikePermission() || sharedPrefsStorage.hasCreateCommentPermission()) && timelineItem.restricted == true

            bindLikeAndSubscription(likePermission, currentItem)
            bindCommentCount(commentPermission, timelineItem)

            binding.footer.commentAction.isVisible = restrictedPermissions
            binding.footer.subscribeAction.isVisible = !restrictedPermissions && timelinePermissions.enableSubscriptions
            binding.footer.likeAction.isVisible = (likePermission || commentPermission || restrictedPermissions) && !reportedItem

            // previews and media
            val previewList = mutableListOf<Any>()
            timelineItem.linkPreviews?.let {
                previewList.addAll(it.sortedWith(LinkPreviewPositionComparator()))
            }

            timelineItem.videoPreviews?.let {
                previewList.addAll(it.sortedWith(VideoPreviewPositionComparator()))
            }

            timelineItem.attachment?.let { attachment ->
                previewList.addAll(attachment.filter { !(it.isImage() && it.isLocal()) })
            }

            if (previewList.isNotEmpty()) {
                previews.isVisible = true
                (previews.adapter as PreviewsAdapter).apply {
                    setItems(previewList)
                    notifyDataSetChanged()
                }
            } else previews.isVisible = false
        }
    }
}
