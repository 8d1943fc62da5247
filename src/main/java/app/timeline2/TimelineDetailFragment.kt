/*
 * Renders one timeline post in detail. bindTimelineItem extends the base binding with a sticky
 * label, the report state, formatted message text, local images and a list of previews and
 * documents for previewsAdapter. onCreateView must run before any bind, because it sets up
 * binding. The web socket observer is registered at most once per fragment instance, however often
 * a bind happens.
 */
package app.timeline2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.FragmentTimelineDetailsPostBinding
import app.observer.ObserverDispatcher
import app.timeline.ActionClickListener2
import app.timeline.TimeUtils
import app.ui3.containsItemDecoration
import app.ui3.linkifyText
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse

class TimelineDetailFragment : TimelineDetailsFragmentBase() {

    /**
     * Assigned in onCreateView, so a bindTimelineItem call before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTimelineDetailsPostBinding

    /**
     * Stops repeated bindTimelineItem calls from adding another web socket observer.
     */
    private var webSocketUpdatesObserved = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimelineDetailsPostBinding.inflate(inflater, container, false)
        // Ties data-binding observers to the view lifecycle, so they stop when the view is
        // destroyed rather than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun bindTimelineItem(timelineItem: TimelineDetailsViewModel.TimelineItemWithMentions) {
        super.bindTimelineItem(timelineItem)

        // With a null timeline, all of the post binding is skipped and only the observer
        // registration below runs.
        timelineItem.timeline?.let { timeline ->
            val item = timeline.timelineItem

            // The label shows only for an unread item whose stickyExpiry is still in the future. A
            // null expiry counts as 0 and hides it, and an expiry of 1000 with a current time of
            // 2000 also gives GONE.
            val stickyLabelVisibility =
                if (item.unread == true && (item.stickyExpiry ?: 0L) > TimeUtils.currentTimeMillis()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // This filter and the one building the preview list are exact complements, so each
            // attachment appears either in the image group or in the preview list, never in both.
            val imageAttachments = timeline.attachments
                .filter { it.isImage() && it.isLocal() }

            binding.post.reportedUnderReviewStatus.setStatusData(viewModel.getLiveString(R.string.timeline_feed_item_reported))
            // Once the report threshold is exceeded, the status is shown and the content hidden. A
            // null value counts as not exceeded for both.
            binding.post.reportedUnderReviewStatus.statusContainer.isVisible = item.reportThresholdExceeded == true

            binding.post.postContent.isVisible = item.reportThresholdExceeded != true

            item.data?.message?.let { text ->
                binding.post.messageText.apply {
                    this.text = engageService.toMarkdown(text)
                    linkifyText(
                        this,
                        timelineItem.mentions,
                        this@TimelineDetailFragment,
                        binding.root
                    )
                    setLinkTextColor(ContextCompat.getColor(context, R.color.action_color))
                }

                // The edited label is hidden only when a message is present; a null message leaves
                // its visibility unchanged.
                binding.post.editedLabel.visibility = View.GONE
            }

            binding.post.timelineItemView.bind(item, this, this)

            binding.stickyHeader.root.visibility = stickyLabelVisibility

            if (imageAttachments.isNotEmpty()) {
                binding.post.imageGroup.bindImages(
                    imageAttachments, attachmentService,
                    null
                )

                binding.post.imageGroup.isVisible = true
                binding.post.imageGroup.setOnClickListener(
                    ActionClickListener2(
                        this,
                        imageAttachments
                    )
                )
            } else {
                binding.post.imageGroup.isVisible = false
            }

            // Order in the list: link previews by position, then video previews by position, then
            // attachments that are not local images.
            val previewsAndDocuments = mutableListOf<Any>()

            previewsAndDocuments.addAll(item.linkPreviews
                ?.sortedWith(LinkPreviewPositionComparator()) ?: emptyList())

            previewsAndDocuments.addAll(item.videoPreviews
                ?.sortedWith(VideoPreviewPositionComparator()) ?: emptyList())

            previewsAndDocuments.addAll(timeline.attachments
                .filter { !it.isImage() || !it.isLocal() })

            binding.post.linkPreviewList.run {
                if (previewsAndDocuments.isNotEmpty()) {
                    isVisible = true
                    layoutManager = this@TimelineDetailFragment.linkPreviewLayoutManager

                    // A bind can run more than once, so the decoration is added only if missing;
                    // adding it twice would double the spacing.
                    val decoration = attachmentsSpacingItemDecoration
                    if (!containsItemDecoration(decoration)) {
                        addItemDecoration(decoration)
                    }

                    previewsAdapter.setItems(previewsAndDocuments)
                    // Needed because setItems replaces the list without notifying the adapter.
                    previewsAdapter.notifyDataSetChanged()

                    this.adapter = previewsAdapter
                } else {
                    isVisible = false
                }
            }
        }

        // Registered once, on the first bind, with the fragment as lifecycle owner.
        if (!webSocketUpdatesObserved) {
            webSocketUpdatesObserved = true
            viewModel.webSocketUpdates.observe(
                this,
                ObserverDispatcher(this),
            )
        }
    }

    private class VideoPreviewPositionComparator : Comparator<VideoPreviewResponse> {
        override fun compare(left: VideoPreviewResponse, right: VideoPreviewResponse): Int {
            // compareValues puts null positions first, and sortedWith is stable, so previews with
            // equal positions keep their original order.
            return compareValues(left.position, right.position)
        }
    }

    private class LinkPreviewPositionComparator : Comparator<LinkPreviewResponse> {
        override fun compare(left: LinkPreviewResponse, right: LinkPreviewResponse): Int {
            return compareValues(left.position, right.position)
        }
    }

    companion object {

        const val ZERO = 0
    }
}
