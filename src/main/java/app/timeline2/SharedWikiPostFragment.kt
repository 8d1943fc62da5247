/*
 * Shows the details of a shared wiki article: the share's header, the sharer's text, a sticky
 * marker, a sender and app line, the title and the sender's avatar, with the article's time and
 * teaser hidden. onAttach requires the host to implement TimelineDetailsClickListener before any
 * binding takes place. Every view comes from requireView(), so binding needs the fragment's view
 * to exist.
 */
package app.timeline2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.timeline.ActionClickListener2
import app.timeline.currentTimeMillis
import app.ui3.linkifyText
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.views.TimelineHeaderView

class SharedWikiPostFragment : TimelineDetailsFragmentBase() {

    lateinit var clickListener: TimelineDetailsClickListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.fragment_timeline_details_shared_wiki,
            container,
            false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement TimelineDetailsClickListener makes attaching throw
        // RuntimeException, so every attached fragment has clickListener set.
        if (context is TimelineDetailsClickListener) {
            clickListener = context
        } else {
            throw RuntimeException("$context must implement OnClickDetailsTimelineItem")
        }
    }

    override fun bindTimelineItem(item: TimelineDetailsViewModel.TimelineItemWithMentions) {
        super.bindTimelineItem(item)

        // A click anywhere on the shared content goes to ActionClickListener2 with the whole item;
        // nothing past the base binding happens when timeline is null.
        item.timeline?.let { timelineWithRelations ->
            requireView().findViewById<View>(R.id.timelineItemShareContentWiki)
                .setOnClickListener(ActionClickListener2(this, item))

            val timelineItem = timelineWithRelations.timelineItem

            requireView().findViewById<TimelineHeaderView>(R.id.timelineHeaderWiki)
                .bind(timelineItem, this, this)

            requireView().findViewById<TextView>(R.id.timelineItemShareTextWiki).apply {
                text = timelineItem.relevantShareResponse?.data?.message?.let {
                    engageService.toMarkdown(it)
                }
                linkifyText(item.mentions, this@SharedWikiPostFragment, requireView())
                setLinkTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.action_color
                    )
                )

                // A null or empty share message hides the text view.
                visibility = if (!timelineItem.relevantShareResponse?.data?.message.isNullOrEmpty())
                    VISIBLE
                else
                    GONE
            }

            // Here unread and stickyExpiry are read from relevantShareResponse, not from the item.
            // A null response makes unread not true and hides the marker, and a null expiry counts
            // as 0L.
            requireView().findViewById<View>(R.id.stickyHeaderWiki).visibility = if (
                timelineItem.relevantShareResponse?.unread == true &&
                (timelineItem.relevantShareResponse?.stickyExpiry
                    ?: 0L) > currentTimeMillis()
            ) VISIBLE else GONE

            val wiki = timelineWithRelations.timelineItem.data?.article

            // Builds "sender • app" from the article's sender and app display names; String.format
            // writes a missing name as the text null.
            requireView().findViewById<TextView>(R.id.newsItemSenderName).text =
                String.format(
                    "%s \u2022 %s",
                    wiki?.sender?.displayName,
                    timelineWithRelations.timelineItem.data?.article?.app?.displayName
                )
            requireView().findViewById<TextView>(R.id.newsItemTitle).text = wiki?.title
            // Time and teaser are hidden on every bind of this layout.
            requireView().findViewById<TextView>(R.id.newsItemTime).visibility = GONE
            requireView().findViewById<TextView>(R.id.newsItemTeaser).visibility = GONE

            // The avatar URL, initials and colour are passed with both the image view and the
            // initials text view to setAvatarImage.
            attachmentService.setAvatarImage(
                wiki?.sender?.imageUrls?.avatar,
                wiki?.sender?.displayNameInitials,
                wiki?.sender?.color,
                requireView().findViewById<ImageView>(R.id.pageAvatarImage),
                requireView().findViewById<TextView>(R.id.pageAvatarReplacementInitial)
            )
        }
    }
}
