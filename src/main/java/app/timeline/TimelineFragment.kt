/*
 * Shows a timeline of items in a RecyclerView with pull-to-refresh, backed by TimelineViewModel
 * and a Koin-injected adapter, layout manager and decoration. onCreate does the first load and
 * subscribes to the list, loading, socket and refresh-request LiveData. onViewCreated wires the
 * list and its view-scoped observers, onResume reloads stale data, and onPause saves reached
 * items. The callback overrides turn taps on items, senders and option menus into appNavigator or
 * urlNavigator calls or view-model actions. Some taps first ask the view model for a permission
 * and act only when a LiveData answer arrives. When tracking is enabled, rows that stay mostly
 * visible for a second get a timestamp in viewModel.lastUpdateTimes.
 */
package app.timeline

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.paging.ViewState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.TimelineAdapter
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.persistence.data.Attachment
import app.ui.decoration.ContactsConfig
import app.feed.NewsFragmentListener
import app.chat.storage.NewsItem as NewsListItem
import app.chat.storage.TimelineListItem
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.TextView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.News as NewsItem
import app.model.Sender
import app.model.TimelineItem
import app.moreoptions.MoreOptionItem
import app.navigation2.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.feature.password.StringResultListener
import app.feature.photo.PhotoShareListener
import app.repository2.RefreshStateHolder
import app.timeline.currentTimeMillis as now
import app.ui3.copyToClipboard

/**
 * Handles all the listed callback interfaces itself, mapping each callback to navigation or a
 * view-model call; the host activity must also implement NewsFragmentListener, as checked in
 * onAttach.
 */
class TimelineFragment : BaseFragment(), TimelineLikeCallback, TimelineRefreshListener, TimelineItemObserver, StringResultListener, PhotoShareListener, ReportCallback,
    ItemCallback, ItemSubscriptionCallback, TimelineItemOptionsCallback, TimelineItemListener, TimelineItemUpdateCallback {
    /**
     * Set in onAttach to the host context and used only to hand a selected blog item to the host.
     */
    var listener: NewsFragmentListener? = null
    /**
     * Fragment-scoped view model from Koin; it holds the list, loading, permission and tracking
     * state read throughout the fragment.
     */
    val viewModel: TimelineViewModel by viewModel()
    val adapter: TimelineAdapter by inject()
    val decoration: ContactsConfig by inject()
    val layoutManager: LinearLayoutManager by inject()
    /**
     * Shared refresh state that supplies the last refresh time checked in onResume and a flag that
     * asks for a reload.
     */
    val refreshViewModel: RefreshStateHolder by inject()

    companion object {
        // Adapter position of the first item, the target of scrollToTop.
        const val DEFAULT_INDEX = 0
    }

    override fun scrollToTop() {
        // Only scrolls when the adapter holds at least one item.
        if (adapter.itemCount > 0) {
            requireView().requireViewById<RecyclerView>(R.id.timelineFragmentRecyclerView).smoothScrollToPosition(DEFAULT_INDEX)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_timeline, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without NewsFragmentListener fails at attach time with a RuntimeException, so
        // listener is set before any item callback can reach it.
        if (context is NewsFragmentListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads only on first creation with no saved state, so recreation after a configuration
        // change does not start another request.
        if (savedInstanceState == null) {
            viewModel.refreshTimeline()
        }

        // The loaded list decides the state that kind 3 reads as it shows that list.
        viewModel.timelineItems.observe(this, Observer {
            // An empty list maps to ViewState.EMPTY and a list with any item maps to FILLED.
            viewModel.loadState.value = if (it.isEmpty()) ViewState.EMPTY else ViewState.FILLED
        })
        viewModel.timelineItems.observe(this, TimelineObserver(this, 3))

        // The loading flag drives the pull-to-refresh spinner directly. The observer is registered
        // once per fragment in onCreate and looks up the view only when a value is delivered.
        viewModel.isLoading.observe(this, Observer<Boolean> {
            requireView().requireViewById<SwipeRefreshLayout>(R.id.timelineSwipeRefreshLayout).isRefreshing = it
        })

        viewModel.webSocketResponse.observe(this, Observer {
            // Any socket response redraws the whole list rather than a single row.
            adapter.notifyDataSetChanged()
        })
        // Counts the posts that others create while the timeline is open (the new-posts banner).
        viewModel.webSocketResponse.observe(this, TimelineObserver(this, 5))

        refreshViewModel.refreshPersonalTimeline.observe(this, Observer {
            // Only a true value triggers a reload; false is ignored.
            if (it) viewModel.refreshTimeline()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 3 is handled here only for the own personal timeline. There, RESULT_OK
        // reloads and hides the item count, and any other result code is consumed without reaching
        // super. All other cases fall through to super.
        if (requestCode == 3 && viewModel.isOwnPersonalTimeline()) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.refreshTimeline()
                requireView().requireViewById<TextView>(R.id.itemCountTextView).visibility = View.GONE
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isOwnPersonalTimeline()) {
            // reload when the last refresh is older than a minute and the list is still near the top
            if (now() - refreshViewModel.lastRefreshTime > 60000L && layoutManager.findFirstVisibleItemPosition() < 2) {
                viewModel.refreshTimeline()
            }
        }
        // Runs on every resume, for any timeline, so rows already on screen go through the
        // visibility check again after returning.
        trackVisibleItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val timelineRecyclerView = requireView().requireViewById<RecyclerView>(R.id.timelineFragmentRecyclerView)
        // Attaches the injected layout manager, which onResume and trackVisibleItems also query
        // for positions.
        timelineRecyclerView.layoutManager = layoutManager
        timelineRecyclerView.addItemDecoration(decoration)
        timelineRecyclerView.adapter = adapter

        // These observers use viewLifecycleOwner, so they end with the view and are added again
        // when it is recreated.
        viewModel.showItemCount.observe(viewLifecycleOwner, Observer<Boolean> { visible ->
            requireView().requireViewById<TextView>(R.id.itemCountTextView).visibility = if (visible) View.VISIBLE else View.GONE
        })
        // The new-posts banner: shown while there are new posts; a tap loads them.
        viewModel.newTimelineItemsCount.observe(viewLifecycleOwner, TimelineObserver(this, 2))

        requireView().requireViewById<RecyclerView>(R.id.timelineFragmentRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Tracking runs only once scrolling settles, not on each scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleItems()
                }
            }
        })

        val swipeRefreshLayout = requireView().requireViewById<SwipeRefreshLayout>(R.id.timelineSwipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(swipeRefreshLayout.context, R.color.action_color))
        // Pull-to-refresh asks the view model to reload; the spinner is then driven by isLoading.
        swipeRefreshLayout.setOnRefreshListener { viewModel.refreshTimeline() }
    }

    override fun onLikeAdded(timelineItem: TimelineListItem) {
        // Opens the item's detail screen by id; onLikeRemoved below does the same.
        appNavigator.openTimelineItem(timelineItem.timelineItem.id)
    }

    override fun onLikeRemoved(timelineItem: TimelineListItem) {
        appNavigator.openTimelineItem(timelineItem.timelineItem.id)
    }

    fun onTargetClicked(timelineItem: TimelineListItem) {
        // Opens by target type and realTargetId rather than by the item's own id.
        appNavigator.openTarget(this, timelineItem.timelineItem.targetType, timelineItem.timelineItem.realTargetId)
    }

    override fun onItemChanged(timelineItem: TimelineListItem) {
        // Sends both the read mark and the share read mark for the same item.
        viewModel.readTimelineItem(timelineItem)
        viewModel.readShareTimelineItem(timelineItem)
    }

    /**
     * Shared attachments open in the photo gallery through onAttachmentsClicked.
     */
    override fun onShare(attachments: List<Attachment>) = onAttachmentsClicked(attachments)

    /**
     * Reporting an item opens the report screen for it.
     */
    override fun onReport(timelineItem: TimelineListItem) {
        appNavigator.openReportItem(timelineItem.timelineItem.id)
    }

    fun onAttachmentsClicked(list: List<Attachment>) {
        appNavigator.openPhotoGallery(list)
    }

    override fun onItemChanged(sender: Sender) {
        try {
            // feed types at these ordinals check the permission when the own sender is opened
            when (viewModel.feedType.ordinal) {
                // For these feed types, a tap on the timeline's own sender (matched by id or by
                // slug against senderId) leads to the create-post screen once permission allows;
                // any other sender opens its target page.
                1, 2, 3 -> {
                    if (sender.id == viewModel.senderId || sender.slug == viewModel.senderId) {
                        // Each tap replaces the earlier observer on the fragment lifecycle, so only
                        // the latest one reacts to later permission values.
                        viewModel.senderPermission.removeObservers(this)
                        // LiveData hands a newly active observer its last value, so a permission
                        // that is already true opens the create screen at once.
                        viewModel.senderPermission.observe(this, Observer<Boolean> { canAddTimelineItem ->
                            if (canAddTimelineItem) {
                                appNavigator.openCreateTimelineItem(this, viewModel.senderId, viewModel.senderName, null, viewModel.timelineType)
                            }
                        })
                        // Returning here skips openSenderTarget for the own sender.
                        return
                    }
                    appNavigator.openSenderTarget(sender)
                }
                else -> appNavigator.openSenderTarget(sender)
            }
        } catch (e: Exception) {
            // Any exception from the lookup or navigation is swallowed here; logErrors only hooks
            // the error state so the spinner stops.
            logErrors()
        }
    }

    override fun onItemUpdated(timelineItem: TimelineItem) {
        // Runs the suspending subscription toggle in a coroutine started from the view model.
        viewModel.launch { viewModel.toggleSubscription(timelineItem) }
    }

    override fun <T : MoreOptionItem> onDelete(moreOptionItem: T) {
        val timelineItemId = moreOptionItem.id
        // Deletion goes by the option item's id, with no confirmation step in this method.
        viewModel.deletePost(timelineItemId)
    }

    override fun <T : MoreOptionItem> onReport(moreOptionItem: T) {
        appNavigator.openReportItem(moreOptionItem.id)
    }

    override fun <T : MoreOptionItem> onCopyLink(moreOptionItem: T) {
        val context = requireContext()
        val timelineItemId = moreOptionItem.id
        // The link is built from https, the domain stored in shared preferences, the path
        // /timeline/item/ and then the id.
        context.copyToClipboard("https://" + viewModel.sharedPrefsStorage.domain + "/timeline/item/" + timelineItemId)
    }

    override fun onReportCleared(timelineItem: TimelineListItem) {
        // Toggles the like on the item in a coroutine started from the view model.
        viewModel.launch { viewModel.toggleLike(timelineItem) }
    }

    override fun onRefresh() {
        // Opens the create screen for this sender with the image-picker key; onAttachFile passes
        // the file-picker key and onSubscriptionChanged passes none.
        appNavigator.openCreateTimelineItem(this, viewModel.senderId, viewModel.senderName, "key_open_image_picker", viewModel.timelineType)
    }

    override fun onAttachFile() {
        appNavigator.openCreateTimelineItem(this, viewModel.senderId, viewModel.senderName, "key_open_file_picker", viewModel.timelineType)
    }

    override fun onResult(url: String) {
        // Resolves the URL with the current sender id and feed type as context.
        urlNavigator.navigateFromUrl(url, viewModel.senderId, viewModel.feedType)
    }

    override fun onSubscriptionChanged() {
        appNavigator.openCreateTimelineItem(this, viewModel.senderId, viewModel.senderName, null, viewModel.timelineType)
    }

    override fun onPause() {
        super.onPause()
        // Skips saving reached items when tracking is off, just as trackVisibleItems does.
        if (viewModel.featureManager.isTrackingEnabled()) {
            viewModel.saveReachedTimelineItems()
        }
    }

    override fun onLikeUpdated(timelineItem: TimelineListItem) {
        try {
            // Each item type has its own destination; types not listed fall back to the plain item
            // screen.
            when (timelineItem.timelineItem.itemType) {
                TimelineItemType.POST -> appNavigator.openTimelineItem(timelineItem.timelineItem.id)
                TimelineItemType.WIKI -> urlNavigator.navigateFromUrl(appNavigator.buildWikiArticleUrl(timelineItem.timelineItem.data?.article?.articleTarget?.params))
                // A missing workspace slug is passed on as an empty string rather than skipped.
                TimelineItemType.COMMUNITY -> appNavigator.openCommunityDetails(timelineItem.timelineItem.data?.workspace?.slug ?: "")
                TimelineItemType.PAGE -> {
                    // Clears the observer left by an earlier page tap, so only this item reacts.
                    viewModel.pagePermission.removeObservers(this)
                    var pageRequested = false
                    // The flag is still false when observe delivers a cached value at once, so a
                    // stale permission does not open the page. It turns true only after the new
                    // request below is sent. Example: a cached true from an earlier page is
                    // ignored, and the next emitted true opens this item.
                    viewModel.pagePermission.observe(this, Observer<Boolean> { canViewPage ->
                        if (canViewPage && pageRequested) {
                            appNavigator.openTarget(this, timelineItem.timelineItem.targetType, timelineItem.timelineItem.realTargetId)
                        }
                    })
                    val pageId = timelineItem.timelineItem.data?.page?.target?.params?.slug
                    // With no page slug, no request is made and the flag stays false, so the tap
                    // does nothing.
                    if (pageId != null) {
                        pageRequested = true
                        viewModel.getTimelineItemPermission(pageId, TimelineItemType.PAGE)
                    }
                }
                TimelineItemType.BLOG -> {
                    // Starts from an empty news item, which is replaced from the article params
                    // when they exist; a missing id becomes an empty string.
                    var news = NewsListItem(NewsItem())
                    val params = timelineItem.timelineItem.data?.article?.articleTarget?.params
                    if (params != null) {
                        news = NewsListItem(
                            NewsItem(
                                id = params.id ?: "",
                                appId = params.appId,
                                senderId = params.senderId,
                                title = timelineItem.timelineItem.data?.article?.title
                            )
                        )
                    }
                    // The host receives the item; nothing happens if listener is null.
                    listener?.onNewsItemSelected(news)
                }
                TimelineItemType.EVENT -> {
                    // Follows the same pattern as PAGE, keyed by the event id instead of a slug.
                    viewModel.eventPermission.removeObservers(this)
                    var eventRequested = false
                    viewModel.eventPermission.observe(this, Observer<Boolean> { canViewEvent ->
                        if (canViewEvent && eventRequested) {
                            appNavigator.openTarget(this, timelineItem.timelineItem.targetType, timelineItem.timelineItem.realTargetId)
                        }
                    })
                    val eventId = timelineItem.timelineItem.data?.event?.id
                    if (eventId != null) {
                        eventRequested = true
                        viewModel.getTimelineItemPermission(eventId, TimelineItemType.EVENT)
                    }
                }
                else -> {
                    appNavigator.openTimelineItem(timelineItem.timelineItem.id)
                }
            }
        } catch (e: Exception) {
            logErrors()
        }
    }

    fun logErrors() {
        // Adds an observer on the fragment lifecycle; each later error emission stops the refresh
        // spinner.
        viewModel.viewModelErrorHandler.errorState.observe(this, Observer {
            requireView().requireViewById<SwipeRefreshLayout>(R.id.timelineSwipeRefreshLayout).isRefreshing = false
        })
    }

    // Records items that are still at least 75% visible one second later
    fun trackVisibleItems() {
        // Does nothing when tracking is disabled.
        if (!viewModel.featureManager.isTrackingEnabled()) {
            return
        }
        // Both positions are -1 when nothing is laid out; the loop then checks position -1, finds
        // no view and ends.
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val rect = Rect()
        requireView().requireViewById<RecyclerView>(R.id.timelineFragmentRecyclerView).getGlobalVisibleRect(rect)
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            val itemView = layoutManager.findViewByPosition(i) ?: continue
            val viewHolder = if (itemView == null) null else requireView().requireViewById<RecyclerView>(R.id.timelineFragmentRecyclerView).getChildViewHolder(itemView)
            // Only TimelineItemViewHolder2 rows are measured; other row kinds are skipped.
            val itemHolder = if (viewHolder is TimelineItemViewHolder2) {
                requireView().requireViewById<RecyclerView>(R.id.timelineFragmentRecyclerView).getChildViewHolder(itemView) as TimelineItemViewHolder2
            } else {
                null
            }
            if (viewHolder != null && itemHolder != null) {
                val itemRect = Rect()
                val hasVisibleArea = itemView.getLocalVisibleRect(itemRect)
                // The visible share is the visible height over the measured height, times 100.
                // Example: 300 px visible of 400 px gives 75.0 and counts, while 290 of 400 gives
                // 72.5 and does not.
                var percentageVisible = itemRect.height().toDouble() / itemView.measuredHeight * 100
                // getLocalVisibleRect returns false when no part of the row is on screen, so the
                // share is forced to zero.
                if (!hasVisibleArea) {
                    percentageVisible = 0.0
                }
                if (percentageVisible >= 75.0) {
                    // The id is read before the delay, so the check afterwards can tell whether
                    // the holder was rebound to another item.
                    val idTarget = itemHolder.item?.timelineItem?.id
                    launch {
                        // The delay re-checks after one second; only the view's visibility and the
                        // bound item are re-tested, not the 75% share, so an item scrolled partly
                        // away but still attached is still recorded.
                        delay(1000L)
                        if (itemView.visibility == View.VISIBLE && viewHolder is TimelineItemViewHolder2) {
                            // Nothing is recorded for a holder now bound to another id or for an
                            // item without an id. A repeat sighting overwrites the earlier time
                            // for the same id.
                            if (idTarget != null && idTarget == itemHolder.item?.timelineItem?.id) {
                                viewModel.lastUpdateTimes.put(idTarget, System.currentTimeMillis())
                            }
                        }
                    }
                }
            }
        }
    }
}
