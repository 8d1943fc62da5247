/*
 * Shows the details of one timeline item, with a comments fragment held in a bottom sheet.
 * onCreate builds the layout, requests details for the injected item id and observes the view
 * model's LiveData streams. Shared TimelineDetailsObserver and TimelineDetailsOnClickListener
 * classes handle the observers and click listeners, each told apart by an integer code. Clicking a
 * community, page or event item swaps in a fresh permission observer and then fetches permission
 * by slug. In onStart, comment-count changes from the fragment are pushed into the view model, and
 * failures are routed through a subscription to the view model's error stream.
 */
package com.quaranix.messenger.android.feature.home.timeline.details

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import common.ui.activity.BaseActivity
import app.feature.password.StringResultListener
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.views.SocialComponents2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.core.qualifier.qualifier
import app.image.AvatarImageLoader
import app.wiki.LongClickDispatcher
import io.noties.markwon.Markwon as MarkdownRenderer
import app.model.Sender
import app.model.TimelineItem
import app.navigation2.UrlNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import app.chat.storage.SessionPreferences
import app.chat.storage.TimelineListItem
import app.timeline.TimelineItemListener
import app.timeline.TimelineItemObserver
import app.timeline2.TimelineBottomSheetCallback
import app.timeline2.TimelineDetailsClickListener
import app.timeline2.TimelineDetailsObserver
import app.timeline2.TimelineDetailsOnClickListener
import app.timeline2.TimelineDetailsViewModel
import app.timeline2.TimelineItemLiveDataObserver
import app.timeline2.errors
import app.timeline2.getTimelineDetails
import app.timeline2.readShareTimelineItem
import app.timeline2.readTimelineItem
import app.timeline2.saveTrackedTimelineItem
import app.timeline2.updateCommentCount

class TimelineDetailsActivity : BaseActivity(), StringResultListener, TimelineItemObserver,
    TimelineDetailsClickListener, TimelineItemListener {

    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * Resolved through Koin under the "TimelineItemId" qualifier; onCreate uses it to request the
     * item's details.
     */
    private val timelineItemId: String by inject(qualifier("TimelineItemId"))

    val viewModel: TimelineDetailsViewModel by viewModel()
    private val avatarImageLoader: AvatarImageLoader by inject()
    private val markdownRenderer: MarkdownRenderer by inject()
    val timelineService: Lazy<SessionPreferences> = inject()

    /** The item the screen shows; null until it has been loaded. */
    var currentItem: TimelineItem.TimelineItemWithAttachment? = null

    /**
     * Read-only view of currentItem, so it stays null until currentItem is assigned.
     */
    val timelineItem: TimelineItem.TimelineItemWithAttachment?
        get() = currentItem

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var timelineItemWithAttachment: TimelineItem.TimelineItemWithAttachment

    /**
     * Any exception from opening the URL goes to the view model's error handler instead of
     * propagating.
     */
    override fun onResult(url: String) {
        try {
            session.openUrl(url)
        } catch (e: Exception) {
            viewModel.errorHandler.handle(e)
        }
    }

    /**
     * The wrapped item is passed to two view-model calls, readTimelineItem then
     * readShareTimelineItem.
     */
    override fun onItemChanged(timelineItem: TimelineListItem) {
        viewModel.readTimelineItem(timelineItem.timelineItem)
        viewModel.readShareTimelineItem(timelineItem.timelineItem)
    }

    /**
     * A failure here subscribes to the error stream rather than handling the caught exception
     * directly.
     */
    override fun onItemChanged(sender: Sender) {

        try {
            cache.openSender(sender)
        } catch (e: Exception) {
            observeErrors()
        }
    }

    /**
     * Types other than COMMUNITY, PAGE and EVENT are ignored. In each handled branch the observer
     * is attached before the data checks, so a missing slug leaves the observer in place but sends
     * no request.
     */
    override fun onItemClick(timelineItem: TimelineItem) {

        try {
            when (timelineItem.itemType) {
                TimelineItemType.COMMUNITY -> {
                    // Removing every observer this activity owns keeps repeated clicks from
                    // stacking observers on the same LiveData.
                    viewModel.workspacePermission.removeObservers(this)
                    viewModel.workspacePermission.observe(
                        this,
                        TimelineItemLiveDataObserver(this, timelineItem, 0)
                    )
                    // For example, a community item with null workspace data returns here and no
                    // permission fetch is made.
                    val community = timelineItem.data?.workspace ?: return
                    viewModel.fetchTimelinePermission(community.target?.params?.slug ?: return, TimelineItemType.COMMUNITY)
                }
                TimelineItemType.PAGE -> {
                    viewModel.pagePermission.removeObservers(this)
                    viewModel.pagePermission.observe(
                        this,
                        TimelineItemLiveDataObserver(this, timelineItem, 1)
                    )
                    val page = timelineItem.data?.page ?: return
                    viewModel.fetchTimelinePermission(page.target?.params?.slug ?: return, TimelineItemType.PAGE)
                }
                TimelineItemType.EVENT -> {
                    viewModel.eventPermission.removeObservers(this)
                    viewModel.eventPermission.observe(this, TimelineItemLiveDataObserver(this, timelineItem, 2))
                    val event = timelineItem.data?.event ?: return
                    viewModel.fetchTimelinePermission(event.slug ?: return, TimelineItemType.EVENT)
                }
                else -> return
            }
        } catch (e: Exception) {
            observeErrors()
        }
    }

    /**
     * The fragment is looked up on every start. If it is absent, the non-null cast throws.
     */
    override fun onStart() {
        super.onStart()
        val commentsFragment =
            supportFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
        // Every count the fragment reports is forwarded to the view model's updateCommentCount.
        commentsFragment.setCountChangedListener {
            viewModel.updateCommentCount(it)
        }
    }

    /**
     * A height of -1 is MATCH_PARENT. An expanded sheet of any other height, or a sheet in any
     * other state, falls through to the normal back path.
     */
    override fun onBackPressed() {
        val bottomSheetBehavior = BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.fragmentContainer))
        // A full-height expanded sheet is collapsed instead of leaving the screen
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED &&
            findViewById<FrameLayout>(R.id.fragmentContainer).layoutParams.height == -1
        ) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            val commentsFragment =
                supportFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
            // The fragment's sendComment runs before super.onBackPressed, so it is called while
            // the activity is still in place.
            commentsFragment.sendComment()
            super.onBackPressed()
        }
    }

    /**
     * setContentView must come first, because every findViewById below depends on the inflated
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timeline_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<ImageButton>(R.id.detail_screen_toolbar_back).setOnClickListener(TimelineDetailsOnClickListener(this, 0))
        viewModel.isLoadingLikes.observe(this, TimelineDetailsObserver(this, 2))
        viewModel.likeCountResponse.observe(this, TimelineDetailsObserver(this, 3))
        viewModel.notificationsEnabled.observe(this, TimelineDetailsObserver(this, 4))
        viewModel.commentCount.observe(this, TimelineDetailsObserver(this, 5))
        // The whole-component click listener is added only when Engage is enabled; the like,
        // like-count and subscription listeners are always set.
        if (viewModel.featureManager.isEngageEnabled()) {
            findViewById<SocialComponents2>(R.id.socialComponents2).setOnClickListener(TimelineDetailsOnClickListener(this, 1))
        }
        findViewById<SocialComponents2>(R.id.socialComponents2).apply {
            setOnLikeClickListener(TimelineDetailsOnClickListener(this@TimelineDetailsActivity, 2))
            setOnLikeCountListener(LongClickDispatcher(this@TimelineDetailsActivity))
            setOnToggleSubscriptionClickListener(TimelineDetailsOnClickListener(this@TimelineDetailsActivity, 3))
        }

        // The container's layout params must carry a BottomSheetBehavior, otherwise
        // BottomSheetBehavior.from throws IllegalArgumentException.
        val bottomSheetBehavior = BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.fragmentContainer))
        val timelineBottomSheetCallback = TimelineBottomSheetCallback(this)
        bottomSheetBehavior.addBottomSheetCallback(timelineBottomSheetCallback)

        // The details are requested before the observer is attached, which works because LiveData
        // delivers its latest value to an observer once the owner is active.
        viewModel.getTimelineDetails(timelineItemId)
        viewModel.timelineDetails.observe(this, TimelineDetailsObserver(this, 6))
        viewModel.webSocketUpdates.observe(this, TimelineDetailsObserver(this, 0))
        viewModel.navigationEvent.observe(this, TimelineDetailsObserver(this, 1))
    }

    /**
     * Tracking runs on every resume, but only when the feature is on and timelineItemId already
     * holds a value; a null id skips it.
     */
    override fun onResume() {
        super.onResume()
        viewModel.let {
            if (it.featureManager.isTrackingEnabled()) {
                val timelineId = it.timelineItemId.value

                if (timelineId != null) {
                    it.saveTrackedTimelineItem(timelineId)
                }
            }
        }
    }

    /**
     * Each call adds another observer with code 7 to the error stream.
     */
    fun observeErrors() {
        viewModel.errors.observe(this,
            TimelineDetailsObserver(
                this,
                7
            )
        )
    }
}
