/*
 * Holds the state of a paged timeline screen: a PagedList of TimelineListItem built from the
 * injected data source factory, loading and permission flags, and forever-observers on websocket
 * topics. Paging drives much of the control flow: its boundary callback loads more items at the
 * end and, on a personal timeline, subscribes the global item topics once the front is shown.
 * Every observer goes into webSocketListeners, keyed by subscription, so a topic is observed once,
 * and onCleared detaches them all. Most work is launched on coroutineCtx plus viewModelJob;
 * onCleared cancels that job and replaces it, and subscribeForTimelineUpdates uses viewModelScope
 * instead.
 */
package app.timeline

import app.feed.commentSubscriptionToken
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.chat.storage.SessionPreferences
import app.chat.storage.TimelineListItem
import app.core.ObservableValue
import app.database.dao.ContactRepositoryBase
import app.database.dao.TimelineRepositoryBase
import app.errors2.ErrorStateHandler
import app.navigation2.BaseViewModel
import app.navigation2.FeatureManager
import app.repository.TimelineInteractor
import app.repository2.AnalyticsEventRepository
import app.repository2.LikesRepository
import app.repository2.RefreshStateHolder
import app.repository2.TranslationsProvider
import io.reactivex.disposables.CompositeDisposable
import app.sync.TopicSubscriptionManager
import app.viewmodel.callbacks.SwitchFunction
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.news.NewsFeedType
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import com.quaranix.messenger.android.io.network.WebSocketService
import com.quaranix.messenger.android.io.persistence.data.TimelineData
import app.paging.ViewState
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class TimelineViewModel(
    val timelineInteractor: TimelineInteractor,
    val featureManager: FeatureManager,
    val viewModelErrorHandler: ErrorStateHandler,
    dataSourceFactory: DataSource.Factory<Int, TimelineListItem>,
    val contactRepository: ContactRepositoryBase,
    val analyticsEventRepository: AnalyticsEventRepository,
    val timelineRepository: TimelineRepositoryBase,
    val sharedPrefsStorage: SessionPreferences,
    val coroutineCtx: CoroutineContext,
    val likesRepository: LikesRepository,
    val senderId: String,
    val timelineKey: String?,
    val webSocketSubscriptionManager: TopicSubscriptionManager,
    val timelineType: String,
    val invalidationTracker: RefreshStateHolder,
    val feedType: NewsFeedType,
    val newTimelineItemsCount: MutableLiveData<Int>,
    translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * Disposed in onCleared; an RxJava CompositeDisposable disposes at once anything added after
     * that.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * A var because onCleared swaps in a fresh Job; the coroutineContext getter reads it on each
     * launch, so later launches join the new job rather than a cancelled one.
     */
    private var viewModelJob: CompletableJob = Job()

    val lastUpdateTimes = mutableMapOf<String, Long>()

    /**
     * Assigned once in init, after every property declared above it has been set.
     */
    val timelineItems: LiveData<PagedList<TimelineListItem>>

    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    val isRefreshing: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Becomes true only after a successful getNewTimelineItems request; failures leave it as it
     * was.
     */
    val isInitialLoadDone: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Each of these three is written only by getTimelineItemPermission, for the matching item
     * type.
     */
    val communityPermission = ObservableValue<Boolean>()
    val pagePermission = ObservableValue<Boolean>()
    val eventPermission = ObservableValue<Boolean>()

    val webSocketResponse = MutableLiveData<WebSocketResponse>()

    /**
     * The containsKey checks below keep each subscription to one observer. Observers added with
     * observeForever have no lifecycle owner, so onCleared must remove them, or the manager's
     * streams keep holding this view model.
     */
    val webSocketListeners =
        mutableMapOf<TopicSubscriptionManager.WebSocketTopicSubscription, Observer<WebSocketResponse>>()

    /**
     * Requests the newest items with arguments 0 and 1 for the current user. A null or
     * unsuccessful response is turned into UnsuccessfulRequestException so it reaches the same
     * error handler as thrown errors, and isLoading is reset in every case.
     */
    // It sets its LiveData's values, so it runs on the main thread; the request and its database
    // writes run on coroutineCtx, a background one, as Room refuses the main thread.
    fun getNewTimelineItems(): Job = launch(Dispatchers.Main) {
        isLoading.value = true
        try {
            val response = withContext(coroutineCtx) {
                timelineInteractor.getNewTimelineItems(
                    sharedPrefsStorage.getUserId(),
                    0,
                    1
                )
            }
            if (response?.isSuccessful == true) {
                isInitialLoadDone.value = true
                // Setting the count to 0 also turns showItemCount false: a count of 5 becomes 0,
                // and the `it > 0` test fails.
                newTimelineItemsCount.value = 0
            } else throw UnsuccessfulRequestException
        } catch (error: Exception) {
            viewModelErrorHandler.onError(error)
        } finally {
            isLoading.value = false
        }
    }

    /**
     * The item type picks the path segment: COMMUNITY uses "workspaces", PAGE "pages", EVENT
     * "events", and any other type does nothing. A non-2xx response stores false, while a thrown
     * exception goes to the error handler and leaves the stored value unchanged.
     */
    fun getTimelineItemPermission(slug: String, itemType: TimelineItemType) {
        launch {
          try {
            when (itemType) {
                TimelineItemType.COMMUNITY ->
                    communityPermission.value = timelineInteractor.api.getTimelineItemPermission(
                        "workspaces",
                        slug
                    ).isSuccessful
                TimelineItemType.PAGE ->
                    pagePermission.value = timelineInteractor.api.getTimelineItemPermission(
                        "pages",
                        slug
                    ).isSuccessful
                TimelineItemType.EVENT ->
                    eventPermission.value = timelineInteractor.api.getTimelineItemPermission(
                        "events",
                        slug
                    ).isSuccessful
                else -> {
                }
            }
          } catch (error: Exception) {
            viewModelErrorHandler.onError(error)
          }
        }
    }

    /**
     * A getter, so each launch sees whichever viewModelJob is current at that moment.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + viewModelJob

    override fun onCleared() {
        // Cancelling first stops every coroutine launched through this scope; the new Job only
        // serves launches that happen after clearing.
        viewModelJob.cancel()
        viewModelJob = Job()

        subscriptions.dispose()

        when (feedType) {
            else -> {
                // Uses the same topic key the observer was registered under, so removeObserver
                // targets the stream it was added to.
                webSocketListeners.forEach { (topic, observer) ->
                    if (observer != null) {
                        webSocketSubscriptionManager.observe(topic).removeObserver(observer)
                    }
                }
                webSocketListeners.clear()
            }
        }

        // Check only if the viewmodel is a personal timeline
        if (timelineType == "sender" && senderId == sharedPrefsStorage.getUserId()) {
            // refreshTimeline sets this back to false, so the trigger stays raised from clearing
            // until the next personal-timeline refresh.
            invalidationTracker.refreshPersonalTimelineTrigger.value = true
        }
    }

    val noPermissionSubtitle = getLiveString(R.string.shared_no_permission_subtitle)

    val alreadyOnRequestedViewError = getLiveString(R.string.shared_already_on_requested_view_error)

    /**
     * Runs after the properties above it, and before showItemCount, senderPermission, loadState
     * and the other properties declared further down.
     */
    init {
        // Each item the data source loads passes through SwitchFunction, bound to this view model,
        // before it reaches the list; the cast is unchecked.
        val dataSourceCache = dataSourceFactory.map(
            SwitchFunction(
                this
            ) as Function<TimelineListItem, TimelineListItem>
        )

        // Pages of 8 items (2 * 4), a first load of 8, and placeholders for items not yet loaded.
        // Prefetch begins 2 items from a loaded edge, so with items 0–7 loaded, showing item 6
        // requests the next page. With an Int.MAX_VALUE maximum, loaded pages are never dropped.
        val pageListConfig = PagedList.Config.Builder()
            .setPageSize(2 * 4)
            .setInitialLoadSizeHint(8)
            .setEnablePlaceholders(true)
            .setPrefetchDistance(2)
            .setMaxSize(Int.MAX_VALUE)
            .build()

        // The boundary callback fires only when the local data source has no more items at an
        // edge.
        timelineItems = LivePagedListBuilder(dataSourceCache, pageListConfig)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<TimelineListItem>() {
                override fun onItemAtEndLoaded(itemAtEnd: TimelineListItem) {
                    // The qualified call reaches the view model's own onItemAtEndLoaded rather
                    // than this override, which would call itself; launch moves it onto
                    // coroutineCtx.
                    launch { this@TimelineViewModel.onItemAtEndLoaded() }
                }

                // Listens for created, shared and updated timeline items once the top of the list is shown
                override fun onItemAtFrontLoaded(itemAtFront: TimelineListItem) {
                    // The three blocks below repeat one pattern for three global destinations,
                    // each with an empty targetId and no token.
                    if (feedType == NewsFeedType.PERSONAL_TIMELINE) {
                        val subscription = TopicSubscriptionManager.WebSocketTopicSubscription(
                            targetId = "",
                            targetType = null,
                            subscriptionToken = null,
                            destination = WebSocketService.SubscriptionDestination.TimelineItemCreated
                        )
                        // Repeated front loads reach this point again; the check stops a second
                        // forever-observer from being added for the same destination.
                        if (!webSocketListeners.containsKey(subscription)) {
                            var observer = webSocketListeners[subscription]
                            if (observer == null) {
                                // Each topic gets its own TimelineResponseObserver: created items are
                                // handled by MessageResponseObserver, the others are passed on.
                                observer = TimelineResponseObserver.MessageResponseObserver(this@TimelineViewModel)
                            }
                            webSocketSubscriptionManager.observe(subscription).observeForever(observer)
                            webSocketListeners[subscription] = observer
                        }
                    }

                    if (feedType == NewsFeedType.PERSONAL_TIMELINE) {
                        val subscription = TopicSubscriptionManager.WebSocketTopicSubscription(
                            targetId = "",
                            targetType = null,
                            subscriptionToken = null,
                            destination = WebSocketService.SubscriptionDestination.TimelineItemShared
                        )
                        if (!webSocketListeners.containsKey(subscription)) {
                            var observer = webSocketListeners[subscription]
                            if (observer == null) {
                                // Shared items get a ResponseObserver bound to this view model.
                                observer = TimelineResponseObserver.ResponseObserver(this@TimelineViewModel)
                            }
                            webSocketSubscriptionManager.observe(subscription).observeForever(observer)
                            webSocketListeners[subscription] = observer
                        }
                    }

                    if (feedType == NewsFeedType.PERSONAL_TIMELINE) {
                        val subscription = TopicSubscriptionManager.WebSocketTopicSubscription(
                            targetId = "",
                            targetType = null,
                            subscriptionToken = null,
                            destination = WebSocketService.SubscriptionDestination.TimelineItem
                        )
                        if (!webSocketListeners.containsKey(subscription)) {
                            var observer = webSocketListeners[subscription]
                            if (observer == null) {
                                // The plain TimelineItem destination gets a
                                // FavoriteResponseObserver.
                                observer = TimelineResponseObserver.FavoriteResponseObserver(this@TimelineViewModel)
                            }
                            webSocketSubscriptionManager.observe(subscription).observeForever(observer)
                            webSocketListeners[subscription] = observer
                        }
                    }
                }
            })
            .build()
    }

    /**
     * The local steps run first on the calling thread, as they set LiveData values; the server
     * fetch then runs in a launched coroutine.
     */
    fun refreshTimeline(isPullToRefresh: Boolean = false) {
        isLoading.value = true

        fun fetchNewTimelineItems() {
            if (feedType == NewsFeedType.PERSONAL_TIMELINE) {
                // Runs the task on this view model's scope, off the calling thread.
                launch { NewTimelineItemsCountTask(this@TimelineViewModel)() }
                invalidationTracker.refreshPersonalTimelineTrigger.value = false
                // Stores the refresh moment in epoch milliseconds.
                invalidationTracker.nextRefreshTime = System.currentTimeMillis()
                // Only a pull-to-refresh with the feature enabled also requests the newest items,
                // which sets isLoading on its own.
                if (featureManager.isNewTimelineItemsEnabled() && isPullToRefresh)
                    getNewTimelineItems()
            }
        }

        fetchNewTimelineItems()
        launch {
            // postValue is used because this coroutine runs on coroutineCtx, not the main thread.
            isRefreshing.postValue(false)
            // Asks for the timeline of senderId, with the sender set, using the timeline's type
            // string.
            timelineInteractor.getTimeline(
                senderId = senderId,
                setSender = true,
                type = timelineType
            )
        }
    }

    /**
     * The name of the timeline's sender, when the screen was opened with one.
     */
    val senderName: String?
        get() = timelineKey

    /**
     * Whether a new-items badge should show: only on the user's own personal timeline with a
     * positive count.
     */
    val showItemCount: LiveData<Boolean> = newTimelineItemsCount.map { isOwnPersonalTimeline() && it > 0 }

    /**
     * Whether the user may add an item on this timeline from its sender: only on the user's own
     * timeline.
     */
    val senderPermission: LiveData<Boolean> = MutableLiveData(senderId == sharedPrefsStorage.getUserId())

    /**
     * Marks the item as read on the server, then locally.
     */
    fun readTimelineItem(item: TimelineListItem) = launch {
        // Fully qualified so that it calls the package-level function of the same name, not this
        // member, which would call itself.
        app.timeline.readTimelineItem(this@TimelineViewModel, item)
    }

    /**
     * Marks the share of the item as read on the server, then locally.
     */
    fun readShareTimelineItem(item: TimelineListItem) = launch {
        ReadShareTimelineItemTask(item, this@TimelineViewModel)()
    }

    /**
     * Stores the items reached on screen as analytics entries.
     */
    fun saveReachedTimelineItems() = launch {
        // Qualified for the same reason as readTimelineItem above.
        app.timeline.saveReachedTimelineItems(this@TimelineViewModel)
    }

    /**
     * Deletes the post on the server and then from local storage; a failure goes to the error
     * handler.
     */
    fun deletePost(postId: String) = launch {
        // The server delete runs first; if it throws, the local delete is skipped and only the
        // error handler runs.
        try {
            DeletePostCoroutine(this@TimelineViewModel, postId)()
            // The coroutine's own scope is passed to the local delete.
            DeletePostFromLocalStorage(this@TimelineViewModel, postId)(this)
        } catch (e: Exception) {
            viewModelErrorHandler.onError(e)
        }
    }

    /**
     * True only when the stored user id equals senderId and the type is "personal".
     */
    fun isOwnPersonalTimeline() =
        sharedPrefsStorage.getUserId() == senderId && timelineType == "personal"

    /** The count of new posts (newTimelineItemsCount) under the name the screen's TimelineObserver uses. */
    val newPostCountObservable: MutableLiveData<Int>
        get() = newTimelineItemsCount

    /** Read by TimelineObserver's list branch (kind 3); the screen sets it from each loaded list. */
    val loadState = MutableLiveData(ViewState.LOADING)

    /** Asks TimelineObserver's list branch for one scroll to the top after the next list. */
    val showNewTimelineItemSnackBar = MutableLiveData(false)

    // The websocket events TimelineObserver hands on, each run by the step that stores it.
    fun onLikeUpdated(itemId: String, senderId: String, isLike: Boolean, count: Int) = launch { updateLike(itemId, senderId, isLike, count) }

    /**
     * Marks the post as reported in local storage.
     */
    fun onReport(postId: String) = launch { updatedReportedTimeLineItem(postId) }

    /**
     * Removes the post from local storage only, unlike deletePost, which also deletes it on the
     * server.
     */
    fun onDelete(postId: String) = launch { DeletePostFromLocalStorage(this@TimelineViewModel, postId)(this) }

    /**
     * Stores the new timeline data for that item id.
     */
    fun onItemUpdated(itemId: String, timelineData: TimelineData) = launch { updateTimelineData(itemId, timelineData) }

    /** A new post, known by its id and token only: its updates are subscribed to. */
    fun onItemChanged(item: TimelineListItem) = subscribeForTimelineUpdates(item)

    fun subscribeForTimelineUpdates(uiListItem: TimelineListItem)
    {
        // viewModelScope runs on the main dispatcher and is cancelled by the framework when the
        // view model is cleared, not by viewModelJob.
        viewModelScope.launch {
            val timelineId = uiListItem.timelineItem.commentSubscriptionToken
            // Items with a null or blank comment token are skipped, so no subscription is made for
            // them.
            if (!timelineId.isNullOrBlank()) {
                // Keyed by the item's target id, target type and token, so each item gets its own
                // entry in webSocketListeners.
                val subscription = TopicSubscriptionManager.WebSocketTopicSubscription(
                    targetId = uiListItem.timelineItem.realTargetId,
                    targetType = TargetTypeEnum.TIMELINE_ITEM.value,
                    subscriptionToken = uiListItem.timelineItem.commentSubscriptionToken,
                    destination = WebSocketService.SubscriptionDestination.TimelineItem
                )
                if (!webSocketListeners.containsKey(subscription)) {
                    var observer = webSocketListeners[subscription]
                    if (observer == null) {
                        observer = TimelineResponseObserver.SubscribeResponseObserver(this@TimelineViewModel)
                    }
                    webSocketSubscriptionManager.observe(subscription)
                        .observeForever(observer)

                    // Recorded so that onCleared can remove this forever-observer.
                    webSocketListeners[subscription] = observer
                }
            }
        }
    }
}
