/*
 * Gives timeline detail fragments their shared wiring: the view model and listener callbacks come
 * from the hosting TimelineDetailsActivity in onAttach, and the previews list pieces are built in
 * onCreate. Menu actions, link clicks and sender taps are routed to the view model, parent
 * listener or navigator. Item events are observed only between onResume and onPause, and services
 * come lazily from Koin.
 */
package app.timeline2

import io.noties.markwon.Markwon
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.decoration.BottomItemDecoration
import app.utils.DimensionUtils
import app.errors2.ErrorStateHandler
import app.feature.password.StringResultListener
import app.image.AvatarImageLoader
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.model.Sender
import app.moreoptions.MoreOptionItem
import app.navigation2.BaseFragment
import app.navigation2.openUrl
import app.timeline.TimelineItemListener
import app.timeline.TimelineItemObserver
import app.timeline.TimelineItemOptionsCallback
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import com.quaranix.messenger.android.ui.recyclerview.NonScrollingLinearLayoutManager
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED

abstract class TimelineDetailsFragmentBase : BaseFragment(), StringResultListener, TimelineItemOptionsCallback,
    TimelineItemListener {

    /**
     * Resolved from Koin on first read, with SYNCHRONIZED locking so concurrent first reads get
     * the same Markwon instance.
     */
    private val engageServiceLazy = lazy(SYNCHRONIZED) { getKoin().get<Markwon>() }

    internal val engageService: Markwon by engageServiceLazy

    /**
     * Resolved the same way; the first read happens in onCreate when the previews adapter is
     * built.
     */
    private val attachmentServiceLazy = lazy(SYNCHRONIZED) { getKoin().get<AvatarImageLoader>() }

    val attachmentService: AvatarImageLoader by attachmentServiceLazy

    private val errorReporterLazy = lazy(SYNCHRONIZED) {
        getKoin().get<ErrorStateHandler>()
    }

    internal val errorReporter by errorReporterLazy

    /**
     * Set in onAttach; reading it before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: TimelineDetailsViewModel

    /**
     * This, the adapter and the spacing decoration are created in onCreate and must not be read
     * earlier.
     */
    internal lateinit var layoutManager: NonScrollingLinearLayoutManager

    internal lateinit var adapter: PreviewsAdapter
    internal lateinit var attachmentsSpacingItemDecoration: RecyclerView.ItemDecoration

    /**
     * The layout manager and adapter of the link previews and documents list.
     */
    internal val linkPreviewLayoutManager: NonScrollingLinearLayoutManager
        get() = layoutManager

    internal val previewsAdapter: PreviewsAdapter
        get() = adapter

    /**
     * Both are the hosting activity cast to each interface in onAttach; the cast fails if it does
     * not implement them.
     */
    internal lateinit var viewListener: TimelineItemObserver
    internal lateinit var moreOptionsListener: TimelineItemListener

    /**
     * Wires click listeners only when the wrapper holds an item; the view must exist and contain
     * both views, or the !! throws.
     */
    open fun bindTimelineItem(timelineItem: TimelineDetailsViewModel.TimelineItemWithMentions) {
        if (timelineItem.timelineItem != null) {
            view?.findViewById<TextView>(R.id.markAsReadTextView)!!
                .setOnClickListener(
                    TimelineItemClickListener(this, timelineItem)
                )
            view?.findViewById<ImageView>(R.id.avatar_view_image)!!
                .setOnClickListener(
                    TimelineItemClickListener(timelineItem, this)
                )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context must be TimelineDetailsActivity, and the view model is fetched through it,
        // so the fragment and activity share one instance.
        viewModel = (context as TimelineDetailsActivity).getViewModel<TimelineDetailsViewModel>()

        viewListener = context as TimelineItemObserver
        moreOptionsListener = context as TimelineItemListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = PreviewsAdapter(attachmentService, this)
        layoutManager = NonScrollingLinearLayoutManager(context as Activity)
        // Spacing of 4 dp converted to pixels for the current display.
        attachmentsSpacingItemDecoration = BottomItemDecoration(DimensionUtils.dpToPx(requireActivity(), 4), 0)
    }

    /**
     * Any exception from opening the URL is reported instead of propagating.
     */
    override fun onResult(url: String) {
        try {
            openUrl(
                context = requireContext(),
                url = url,
            )
        } catch (e: Exception) {
            errorReporter.onError(e)
        }
    }

    override fun <T> onCopyLink(moreOptionItem: T) where T : MoreOptionItem {
        parentListener().handleMoreOption(moreOptionItem.id)
    }

    /**
     * Pairs with onResume: observers are removed on each pause, so resuming again does not stack a
     * second observer.
     */
    override fun onPause() {
        super.onPause()
        viewModel.itemEvents.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.itemEvents.observe(this, TimelineFragmentLiveDataObserver(this, 0))
    }

    override fun <T> onDelete(moreOptionItem: T) where T : MoreOptionItem {
        viewModel.deletePost(moreOptionItem.id)
    }

    /**
     * If opening the sender throws, the fragment instead starts observing sender events for its
     * view lifecycle.
     */
    override fun onItemChanged(sender: Sender) {
        try {
            parentListener().openSender(sender)
        } catch (e: Exception) {
            viewModel.senderEvents.observe(
                viewLifecycleOwner,
                TimelineFragmentLiveDataObserver(this, 1)
            )
        }
    }

    override fun <T> onReport(moreOptionItem: T) where T : MoreOptionItem {
        appNavigator.openReportItem(moreOptionItem.id)
    }

    companion object {
        const val DEFAULT_FLAGS = 0x00000000
    }
}
