/*
 * Binds timeline-post search results to a row showing the recipient line, the post text and the
 * modified date. In the recipient name, the caret character is drawn as a caret-right icon through
 * an ImageSpan. This holder also acts as an options callback, and only reporting is passed on, to
 * the callback's default behavior.
 */
package app.moreoptions.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat.getDrawable
import app.core.formatDateShort
import app.core.htmlToPlainText
import app.databinding.GlobalSearchTimelinePostBinding
import app.image.AvatarImageLoader
import app.moreoptions.MoreOptionItem
import app.search.model.SearchResult
import app.timeline.TimelineItemOptionsCallback
import com.quaranix.esa.engage.android.R

class RecipientViewHolder(
    @JvmField val binding: GlobalSearchTimelinePostBinding,
    imageLoader: AvatarImageLoader
) : UiModelViewHolder(binding.root), TimelineItemOptionsCallback {

    override fun bind(uiModel: SearchResult) {
        this.uiModel = uiModel
        if (uiModel is SearchResult.SearchTimelinePostEntity) {
            // The caret character in the recipient text is shown as a caret-right icon
            val caretRight = "\uffeb"
            // The HTML is stripped first, so indexes into relatedGroup line up with those of the
            // SpannableString that is built from it.
            val relatedGroup = htmlToPlainText(uiModel.displayName)
            val spannableString = SpannableString(relatedGroup)
            // Every iteration repeats the same work, because the caret is looked up in the whole
            // string rather than at index i.
            for (i in 0..spannableString.length - 1) {
                if (relatedGroup.contains(caretRight)) {
                    // indexOf returns the first occurrence, so only the first caret is replaced by
                    // the icon.
                    val spaceImage = relatedGroup.indexOf(caretRight)
                    // If the drawable cannot be resolved, no span is set and the text is not
                    // updated on that path.
                    val d = getDrawable(binding.senderRecipient.context, R.drawable.ic_caret_right)
                    if (d != null) {
                        d.setBounds(0, 10, d.intrinsicWidth, d.intrinsicHeight)
                    }
                    if (d != null) {
                        // The span covers exactly the one caret character, and ALIGN_BASELINE
                        // places the icon on the text baseline.
                        spannableString.setSpan(
                            ImageSpan(d, ImageSpan.ALIGN_BASELINE),
                            spaceImage,
                            spaceImage + 1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        binding.senderRecipient.text = spannableString
                    }
                } else {
                    // Without a caret, plain text is set, so no spannable is created for names
                    // that have no caret.
                    binding.senderRecipient.text = relatedGroup
                }
            }
            binding.secondaryText.text = htmlToPlainText(uiModel.text)
            // primaryText shows the short date, while secondaryText above carries the post body.
            binding.primaryText.text = formatDateShort(uiModel.modified)
        }
    }

    override fun <T : MoreOptionItem> onCopyLink(moreOptionItem: T) {
       // the callback has no copy-link default, so a search result copies nothing here
    }

    /**
     * Reporting is the only option passed on, and it goes to the callback's default handling.
     */
    override fun <T : MoreOptionItem> onReport(moreOptionItem: T) {
        super.onReport(moreOptionItem)
    }

    override fun <T : MoreOptionItem> onDelete(moreOptionItem: T) {

    }
}
