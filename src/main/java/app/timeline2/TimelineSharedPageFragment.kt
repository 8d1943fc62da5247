/*
 * Shows a timeline item that shares a page or workspace. onAttach takes the click listener from
 * the host context, onCreateView inflates the layout, and each bindTimelineItem call fills in the
 * header, the share message, the sticky marker and the page card. The listener is lateinit, so
 * onAttach must run before the shared content is tapped. bindTimelineItem looks views up through
 * requireView, so it needs the view to be created.
 */
package app.timeline2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.timeline.TimeUtils
import app.ui3.linkifyText
import app.ui3.setCompoundDrawableSized
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.views.TimelineHeaderView

class TimelineSharedPageFragment : TimelineDetailsFragmentBase() {

    /**
     * Set in onAttach from the host context; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: TimelineDetailsClickListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails when the fragment is attached, not on
        // the first tap.
        if (context is TimelineDetailsClickListener) {
            clickListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnClickDetailsTimelineItem")
        }
    }

    override fun bindTimelineItem(timelineItem: TimelineDetailsViewModel.TimelineItemWithMentions) {
        super.bindTimelineItem(timelineItem)
        // A null item leaves every view as it was last bound.
        timelineItem.item?.let { item ->
            val timelineModel = item.timelineItem
            val header = requireView().findViewById<TimelineHeaderView>(R.id.timelineHeaderPage)
            header.bind(timelineModel, this, this)

            val shareText = requireView().findViewById<TextView>(R.id.timelineItemShareText)
            val message = timelineModel.relevantShareResponse?.data?.message
            // The message goes through engageService.toMarkdown first, and linkifyText then adds
            // mention and link spans to that text; a null message sets null text.
            shareText.text = message?.let { engageService.toMarkdown(it) }
            linkifyText(shareText, timelineItem.mentions, this, requireView())
            shareText.setLinkTextColor(ContextCompat.getColor(shareText.context, R.color.action_color))
            // The view is hidden for a null or empty message, even though the text was set above.
            shareText.isVisible = !message.isNullOrEmpty()

            // The sticky marker is shown only while the share is unread and its sticky period has not expired
            val stickyHeader = requireView().findViewById<View>(R.id.stickyHeaderPage)
            val data = timelineModel.relevantShareResponse
            // A missing expiry falls back to 0, which is never later than the current time. So an
            // unread share with no expiry hides the marker, while an unread share whose expiry is
            // 5000 ms ahead shows it.
            stickyHeader.isVisible = data?.unread == true &&
                (data?.stickyExpiry ?: DEFAULT_VALUE.toLong()) > TimeUtils.currentTimeMillis()

            // A page takes precedence and a workspace is used only when there is no page; with
            // neither, the card views keep their earlier contents.
            val page = timelineModel.data?.page ?: timelineModel.data?.workspace
            page?.let {
                requireView().findViewById<TextView>(R.id.pageName).text = it.name
                requireView().findViewById<TextView>(R.id.timelineItemPageWorkspaceDescription).apply {
                    // toString turns a null description into the text "null", but isGone below
                    // hides the view in that case.
                    text = it.description.toString()
                    isGone = it.description.isNullOrEmpty()
                }
                requireView().findViewById<TextView>(R.id.pageType).apply {
                    text = ""
                    // The text is cleared so that only the start drawable shows: a globe for
                    // public pages and a lock otherwise.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (it.isPublic) R.drawable.ic_globe_12dp else R.drawable.ic_lock_n200_12dp,
                        0,
                        0,
                        0
                    )
                }
                requireView().findViewById<TextView>(R.id.pageSubscribersCount).apply {
                    text = it.subscriptions.toString()
                    setCompoundDrawableSized(R.drawable.ic_bar_icon_colleagues, R.dimen.content_margin_third)
                }
                attachmentService.setAvatarImage(it.imageUrls?.avatar, it.displayNameInitials, it.color, requireView().findViewById<ImageView>(R.id.pageAvatarImage), requireView().findViewById<TextView>(R.id.pageAvatarReplacementInitial))
            }

            // Tapping anywhere on the shared content opens the item with the DEFAULT link type.
            val action = View.OnClickListener {
                clickListener.activateLinkInItem(timelineItem,
                    TimelineDetailsClickListener.LinkType.DEFAULT)
            }
            requireView().findViewById<ConstraintLayout>(R.id.timelineSharedContent).setOnClickListener(action)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.view_timeline_shared_page, container, false)
    }

    companion object {
        /**
         * Fallback sticky expiry, in the same milliseconds as TimeUtils.currentTimeMillis.
         */
        const val DEFAULT_VALUE = 0
    }
}
