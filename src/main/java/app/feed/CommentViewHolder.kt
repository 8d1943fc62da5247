/*
 * Fills one comment row from a CommentListItem: the markdown text with linked mentions, the
 * author's name and avatar, the attachments, the reported banner, the like count and the action
 * buttons. A reported comment hides its text, attachments, more button and like count, shows the
 * banner, and leaves the like button invisible. Taps on the more button, like count and like
 * button call the hosting fragment, which must be a CommentsFragment. Taps on the avatar or name
 * pass the sender to the listener. The like controls need both the comment's permission and the
 * session's like permission from preferences.
 */
package app.feed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.chat.storage.SessionPreferences
import app.core.formatDateTimeShortened
import app.databinding.CommentItemBinding
import app.feature.password.StringResultListener
import app.image.AvatarImageLoader
import app.paging.BaseViewHolder
import app.model.Contact
import app.repository2.TranslationsProvider
import app.timeline.TimelineItemListener
import app.ui3.linkifyText
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import io.noties.markwon.Markwon

class CommentViewHolder(
    private val binding: CommentItemBinding,
    private val imageLoader: AvatarImageLoader,
    private val sharedPrefsStorage: SessionPreferences,
    private val markwon: Markwon,
    private val linkClickedHandler: StringResultListener,
    private val onClickSender: TimelineItemListener,
    private val fragment: Fragment,
    private val translationsRepository: TranslationsProvider,
) : BaseViewHolder<View, CommentListItem>(binding.root) {

    override fun bind(item: CommentListItem) {
        item as CommentListItem?
        if (item != null) {
            binding.commentText.run {
                visibility = if (item.comment.reported == true) View.GONE else View.VISIBLE
                // A null message becomes empty text; otherwise markdown is rendered first, and the
                // mentions are linkified on the same view afterward.
                text = item.comment.message?.let { markwon.toMarkdown(it) } ?: ""
                linkifyText(item.mentions, linkClickedHandler, itemView)
                setLinkTextColor(ContextCompat.getColor(itemView.context, R.color.action_color))
            }

            binding.authorName.text = item.sender.displayName

            binding.attachmentsList.run {
                visibility = if (item.comment.reported == true) View.GONE else View.VISIBLE
                // This assumes that the list was given a AttachmentAdapter when the holder
                // was created, and it throws otherwise.
                val adapter = adapter as AttachmentAdapter
                adapter.attachments = item.attachments
                // The whole list is swapped, so the adapter is refreshed in full rather than per
                // item.
                adapter.notifyDataSetChanged()
            }

            // The avatar loader works on contacts, so the sender is mapped to one
            val contact = with (item.sender) {
                // Fields the sender lacks keep Contact.EMPTY's values, and null names become empty
                // strings.
                Contact.EMPTY.copy(
                    id = id,
                    slug = slug,
                    displayName = displayName.orEmpty(),
                    displayNameInitials = displayNameInitials.orEmpty(),
                    color = color,
                    avatar = imageUrls.avatar
                )
            }
            binding.authorInfo.run {
                imageLoader.setContactAvatar(contact, avatarViewImage, avatarViewInitialsText)
                avatarViewImage.setOnClickListener { onClickSender.onItemChanged(item.sender) }
            }
            binding.authorName.setOnClickListener { onClickSender.onItemChanged(item.sender) }

            // Without delete permission, the more button is hidden whatever the reported flag;
            // with it, only a reported comment hides it.
            if (item.comment.permissions?.delete == true) {
                binding.moreButton.run {
                    visibility = if (item.comment.reported == true) View.GONE else View.VISIBLE
                    setOnClickListener { (fragment as CommentsFragment).showCommentOptions(item) }
                }
            } else {
                binding.moreButton.visibility = View.GONE
            }

            // Both checks must pass; for example, a comment that allows likes still cannot be
            // liked when the session preference denies it.
            val hasLikePermission = item.comment.permissions?.like == true && sharedPrefsStorage.hasLikePermission()

            // This view shows the comment's shortened creation time and is always visible.
            binding.likeCount.run {
                text = itemView.context.resources.formatDateTimeShortened(item.comment.created)
                visibility = View.VISIBLE
            }

            binding.replyCount.run {
                val likeCountResponse = item.comment.likeCountResponse
                text = likeCountResponse?.count?.toString().orEmpty()
                // The count is shown only with like permission, a count above zero and an
                // unreported comment; a null response gives empty text and counts as 0, so the
                // view is hidden.
                visibility = if (hasLikePermission && (likeCountResponse?.count ?: 0) > 0 && item.comment.reported != true) View.VISIBLE else View.GONE
                setOnClickListener { (fragment as CommentsFragment).showCommentLikes(item) }
            }

            binding.reportedBanner.run {
                // The banner's visibility is the reverse of the text's and the attachments':
                // visible only when the comment is reported.
                bannerContainer.visibility = if (item.comment.reported == true) View.VISIBLE else View.GONE
                setMessage(translationsRepository.getLiveString(R.string.comments_reported))
            }

            binding.likeButton.run {
                // Uses the action color when the sender already liked the comment, and the
                // subtitle color otherwise.
                setTextColor(ContextCompat.getColor(itemView.context, if (item.comment.likeCountResponse?.likedBySender == true) R.color.action_color else R.color.subtitle_color))
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                visibility = if (item.comment.reported == true || !hasLikePermission) View.INVISIBLE else View.VISIBLE
                setOnClickListener { (fragment as CommentsFragment).toggleCommentLike(item) }
            }
        }
    }

}
