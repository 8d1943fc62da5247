/*
 * Shows a shared event in the timeline details screen: the layout is inflated without attaching it
 * to the container, and bindTimelineItem fills the share text, the sticky marker and the event
 * card from the item. The host must implement TimelineDetailsClickListener, which onAttach checks
 * and keeps. bindTimelineItem reads the fragment's view with a non-null assertion, so it must run
 * after onCreateView has returned a view. The base class binding runs first, before any of the
 * shared-event views are filled.
 */
package app.timeline2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.views.TimelineHeaderView
import com.google.android.flexbox.FlexboxLayout
import app.core.dayOfMonth
import app.core.monthAbbreviation
import java.util.Locale
import app.timeline.ActionClickListener2
import app.timeline.EventDateFormatter
import app.timeline.currentTimeMillis
import app.ui3.linkifyText

/**
 * The fragment rendering shared events
 */
class TimelineSharedEventFragment : TimelineDetailsFragmentBase() {

    /**
     * Assigned only in onAttach; reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: TimelineDetailsClickListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast at attach time when the hosting context cannot receive detail clicks.
        if (context !is TimelineDetailsClickListener) {
            throw RuntimeException(
                "$context must implement OnClickDetailsTimelineItem"
            )
        }
        listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_timeline_details_shared_event,
            container,
            false
        )
    }

    override fun bindTimelineItem(timelineItem: TimelineDetailsViewModel.TimelineItemWithMentions) {
        super.bindTimelineItem(timelineItem)

        // When the item has no timeline, nothing below is bound; the inner timelineItem is then
        // asserted non-null.
        timelineItem.timeline?.run {
            val relevantTimeline = timelineItem.timeline.timelineItem!!

            view!!.findViewById<FlexboxLayout>(R.id.viewTimelineSharedEventContainer)
                .setOnClickListener(
                    ActionClickListener2(
                        this@TimelineSharedEventFragment,
                        timelineItem
                    )
                )

            view!!.findViewById<TimelineHeaderView>(R.id.timelineHeaderEvent)
                .bind(relevantTimeline, this@TimelineSharedEventFragment, this@TimelineSharedEventFragment)

            val body = view!!.findViewById<TextView>(R.id.timelineItemShareTextEvent)
            // A null message, or any null step before it, leaves the text null instead of calling
            // toMarkdown.
            val spanned =
                relevantTimeline.relevantShareResponse?.data?.message
                    ?.let {
                        engageService.toMarkdown(it)
                    }
            body.text = spanned

            linkifyText(
                body, timelineItem.mentions,
                this@TimelineSharedEventFragment,
                view
            )

            body.setLinkTextColor(
                ContextCompat.getColor(
                    body.context,
                    R.color.action_color
                )
            )

            // The text is assigned even when empty, but the view is hidden for a null or empty
            // message.
            body.visibility =
                if (
                    relevantTimeline.relevantShareResponse?.data?.message.isNullOrEmpty()
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // Shown only for unread shares whose expiry is still ahead: expiry 5000 at time 4000
            // is visible, at time 6000 hidden; a null expiry counts as 0 and hides it.
            view!!.findViewById<View>(R.id.stickyHeaderEvent).visibility =
                if (relevantTimeline.relevantShareResponse?.unread == true &&
                    (relevantTimeline.relevantShareResponse?.stickyExpiry ?: 0L)
                    > currentTimeMillis()
                ) View.VISIBLE
                else View.GONE

            // the event views are also filled when the shared event data is missing
            relevantTimeline.data?.event.run {
                val coverImageUrl = this?.imageUrls?.cover
                // A null, empty or blank URL hides the cover; otherwise the image is loaded and
                // the view made visible.
                if (coverImageUrl.isNullOrBlank()) {
                    view!!.findViewById<ImageView>(
                        R.id.eventCover
                    ).visibility = View.GONE
                } else {
                    attachmentService.loadPlaceholderImage(
                        coverImageUrl
                    )
                        .into(
                            view!!.findViewById<ImageView>(
                                R.id.eventCover
                            )
                        )

                    view!!.findViewById<ImageView>(
                        R.id.eventCover
                    ).visibility = View.VISIBLE
                }

                view!!.findViewById<TextView>(R.id.eventTitle).text = this?.name

                val start = this?.startDate

                val locale = Locale.getDefault()

                // Without a start date, both the day and month texts become null.
                view!!.findViewById<TextView>(R.id.eventDay).text = start?.run {
                    dayOfMonth(
                        this,
                        locale
                    )
                }

                view!!.findViewById<TextView>(R.id.eventMonth).text = start?.run {
                    monthAbbreviation(
                        this,
                        locale
                    )
                }

                // Missing dates are passed as empty strings and a missing fullDay as false.
                view!!.findViewById<TextView>(R.id.eventDuration).text =
                    EventDateFormatter.formatEventDateRange(
                        this?.startDate ?: "",
                        this?.endDate ?: "",
                        Locale.getDefault(),
                        this?.fullDay ?: false
                    )
                view!!.findViewById<TextView>(R.id.eventLocation).text = this?.place
            }
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
