/*
 * Shows the details of a shared post: after the base binding, it fills the original item's header
 * and message, a second header for the share, the sharer's own text, a sticky marker, an image
 * group and a list of previews and non-image attachments. Every view is looked up through
 * requireView() on each bind, so binding needs the fragment's view to exist. Most blocks set their
 * view's visibility from the current data on every bind.
 */
package app.timeline2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.dpToPxInt
import app.timeline.ActionClickListener2
import app.timeline.currentTimeMillis
import app.ui3.linkifyText
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import com.quaranix.messenger.android.views.ImageGroupView
import com.quaranix.messenger.android.views.TimelineHeaderView

class SharedPostDetailsFragment : TimelineDetailsFragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_timeline_details_shared_post, container, false)
    }

    override fun bindTimelineItem(item: TimelineDetailsViewModel.TimelineItemWithMentions) {
        super.bindTimelineItem(item)
        // Without a timeline entry, nothing beyond the base binding is filled in.
        item.timeline?.let { timelineWithRelations ->
            val timelineItem = timelineWithRelations.timelineItem
            // The main text and the read-more label change only when the item carries a message;
            // otherwise they keep what they showed before.
            timelineItem.data
                ?.message
                ?.let { message: String ->
                    requireView().findViewById<TextView>(R.id.timelineItemText).apply {
                        text = engageService.toMarkdown(message)
                        linkifyText(item.mentions, this@SharedPostDetailsFragment, requireView())
                        setLinkTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.action_color
                            )
                        )
                    }

                    requireView().findViewById<TextView>(R.id.timelineItemTextReadMore)
                        .visibility = GONE
                }
            requireView().findViewById<TimelineHeaderView>(R.id.timelineHeader)
                .bind(timelineItem, this, this)

            // The same item is bound again as a copy whose itemType is SHARED_POST, so this header
            // receives the shared-post type while timelineItem keeps its own.
            requireView().findViewById<TimelineHeaderView>(R.id.shareHeaderView)
                .bind(
                    timelineItem.copy(itemType = TimelineItemType.SHARED_POST),
                    this,
                    this
                )
            // The sharer's comment comes from relevantShareResponse, and a null or empty message
            // hides the view: "" gives GONE and "hi" gives VISIBLE.
            requireView().findViewById<TextView>(R.id.timelineItemShareText).apply {
                text = timelineItem.relevantShareResponse?.data?.message?.let {
                    engageService.toMarkdown(it)
                }
                linkifyText(item.mentions, this@SharedPostDetailsFragment, requireView())
                setLinkTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.action_color
                    )
                )

                visibility = if (!timelineItem.relevantShareResponse?.data?.message.isNullOrEmpty())
                    VISIBLE
                else
                    GONE
            }

            // The marker needs unread to be exactly true, so null counts as read, and an expiry
            // later than now, with a null expiry treated as 0L. With stickyExpiry 5000 and
            // currentTimeMillis() 4000 it shows; at 5000 or later it hides.
            requireView().findViewById<View>(R.id.stickyHeaderSharedPost).visibility =
                if (timelineItem.unread == true &&
                    (timelineItem.stickyExpiry
                        ?: 0L) > currentTimeMillis()
                )
                    VISIBLE
                else
                    GONE

            // Images go to the group view, and its click goes to ActionClickListener2 with the
            // image list; the other attachments go to the preview list below.
            val images = timelineWithRelations.attachments.filter { it.isImage() }
            if (images.isNotEmpty()) {
                requireView().findViewById<ImageGroupView>(R.id.imageGroupView)
                    .apply {
                        bindImages(images, attachmentService, null)
                        visibility = VISIBLE
                        setOnClickListener(ActionClickListener2(this@SharedPostDetailsFragment, images))
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            marginStart = 16.dpToPxInt()
                            marginEnd = 16.dpToPxInt()
                            bottomMargin = 16.dpToPxInt()
                        }
                        requestLayout()
                    }
            } else {
                requireView().findViewById<ImageGroupView>(R.id.imageGroupView).apply {
                    visibility = GONE
                }
            }

            // Link previews and video previews, each sorted by position, then all non-image attachments
            val previews = buildList<Any> {
                // sortedWith returns a new, stable sorted list, so link previews at positions 2,
                // 0, 1 are added as 0, 1, 2 and ties keep their order; a null list adds nothing.
                // Video previews follow the same way, and non-image attachments come last.
                timelineItem.linkPreviews
                    ?.sortedWith(LinkPreviewPositionComparator())
                    ?.apply { addAll(this) }
                timelineItem.videoPreviews
                    ?.sortedWith(VideoPreviewPositionComparator())
                    ?.apply { addAll(this) }
                addAll(timelineWithRelations.attachments.filter { it.contentType != AttachmentType.IMAGE })
            }

            requireView().findViewById<RecyclerView>(R.id.timelineItemDocumentsAndLinkPreviews)
                .apply {
                    // An empty list hides the recycler. Otherwise it gets the layout manager, the
                    // spacing decoration and the adapter, and the adapter is fully refreshed with
                    // the new items.
                    if (previews.isNotEmpty()) {
                        visibility = VISIBLE
                        layoutManager = linkPreviewLayoutManager
                        addItemDecoration(attachmentsSpacingItemDecoration)
                        adapter = previewsAdapter.also {
                            it.setItems(previews)
                            it.notifyDataSetChanged()
                        }
                    } else {
                        visibility = GONE
                    }
                }
        }
    }

    /**
     * Orders link previews by ascending position through compareValues.
     */
    private class LinkPreviewPositionComparator : Comparator<LinkPreviewResponse> {
        override fun compare(o1: LinkPreviewResponse, o2: LinkPreviewResponse): Int =
            compareValues(o1.position, o2.position)
    }

    /**
     * Orders video previews by ascending position through compareValues.
     */
    private class VideoPreviewPositionComparator : Comparator<VideoPreviewResponse> {
        override fun compare(o1: VideoPreviewResponse, o2: VideoPreviewResponse): Int =
            compareValues(o1.position, o2.position)
    }
}
