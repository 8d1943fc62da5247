/*
 * Backs the detail screen for one timeline item. Setting timelineItemId drives timelineItem
 * through a repository lookup, and comment count, like count, follow state and the
 * item-with-mentions are all derived from it through map and switchMap chains. The class is its
 * own coroutine scope, built from the injected dispatcher plus viewModelJob. fetchComments,
 * toggleLikeItem, deletePost and fetchTimelinePermission each launch in that scope and report
 * through the repository, LiveData or ObservableValue fields. A loop started at construction
 * raises isLoadingLikes once a minute, and onCleared stops it, cancels the scope and detaches the
 * websocket observers.
 */
package app.timeline2

import androidx.lifecycle.distinctUntilChanged

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import app.chat.storage.SessionPreferences
import app.core.ObservableValue
import app.database.dao.ContactRepositoryBase
import app.database.dao.TimelineRepositoryBase
import app.errors2.ErrorStateHandler
import app.model.Contact
import app.model.TimelineItem
import app.model.TimelineItem.TimelineItemWithAttachment
import app.navigation2.BaseViewModel
import app.navigation2.FeatureManager
import app.repository.CommentsInteractor
import app.repository.TimelineInteractor
import app.repository2.AnalyticsEventRepository
import app.repository2.LikesRepository
import app.repository2.TranslationsProvider
import app.sync.TopicSubscriptionManager
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.details.BackAction
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import app.logging.Logger2

/**
 * Because the class implements CoroutineScope itself, every bare launch below runs in
 * coroutineContext, so onCleared can cancel all of them at once.
 */
class TimelineDetailsViewModel(
    val timelineInteractor: TimelineInteractor,
    val sharedPrefsStorage: SessionPreferences,
    val errorHandler: ErrorStateHandler,
    val dispatcher: CoroutineContext,
    val featureManager: FeatureManager,
    val commentsInteractor: CommentsInteractor,
    val likesRepository: LikesRepository,
    val contactRepository: ContactRepositoryBase,
    val analyticsEventRepository: AnalyticsEventRepository,
    val timelineRepository: TimelineRepositoryBase,
    val webSocketSubscriptionManager: TopicSubscriptionManager,
    translationsRepository: TranslationsProvider,
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * The minute loop in init flags likes only while this reads exactly false.
     */
    val isLoading = MutableLiveData(false)

    /**
     * Passes timeline and mentions up as item and extras, so code reading either pair of names
     * gets the same values.
     */
    data class TimelineItemWithMentions(
        val timeline: TimelineItemWithAttachment?,
        val mentions: List<Contact>
    ) : TimelineDetailsItem(timeline, mentions)

    /**
     * The details of one item as the detail screens bind it: the item with its attachments and
     * what goes with it (its mentions, or its attachments once loaded).
     */
    open class TimelineDetailsItem(
        val item: TimelineItemWithAttachment?,
        val extras: List<*>
    ) {
        // Returns the same reference as item.
        val timelineItem: TimelineItemWithAttachment?
            get() = item
    }

    private var timelineJob: Job? = null
    /**
     * Holds the minute loop so onCleared can cancel it directly.
     */
    private var likesJob: Job? = null

    val timelineItemId = MutableLiveData("")

    private val disposables = CompositeDisposable()
    private var viewModelJob = Job()
    /**
     * This getter is evaluated on each launch, so every launch picks up whichever viewModelJob is
     * current at that moment.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + viewModelJob

    /**
     * Each new id replaces the previous repository LiveData, so results for an earlier id stop
     * arriving.
     */
    val timelineItem = timelineItemId.switchMap {
        timelineRepository.tryGetTimelineItemById(it)
    }

    /**
     * A null item, or a null count, yields 0; distinctUntilChanged drops re-emissions equal to the
     * last item.
     */
    val commentCount = (timelineItem.distinctUntilChanged()).map {
        it?.timelineItem?.commentCount ?: 0
    }
    /**
     * With no item or no id, this emits a single null. Otherwise it follows the like-count map for
     * that id. For example, with id "a" and a map lacking "a", it emits a default
     * LikeCountResponse().
     */
    val likeCountResponse: LiveData<LikeCountResponse?> =
        (timelineItem.distinctUntilChanged()).switchMap { timelineItem ->
            val id = timelineItem?.timelineItem?.id ?: return@switchMap liveData {
                emit(null)
            }
            (timelineRepository.findLikeCount(listOf(id))).map {
                it[id] ?: LikeCountResponse()
            }
        }
    /**
     * A null item or a null followed flag both map to false.
     */
    val notificationsEnabled = (timelineItem.distinctUntilChanged()).map {
        it?.timelineItem?.followed == true
    }

    val isLoadingLikes = MutableLiveData(false)

    val workspacePermission = ObservableValue<Boolean>()
    val pagePermission = ObservableValue<Boolean>()
    val eventPermission = ObservableValue<Boolean>()

    /**
     * Not filtered by distinctUntilChanged, so every emission of timelineItem re-runs mention
     * extraction. A null item is still emitted, with an empty mention list.
     */
    val timelineDetails = timelineItem.switchMap { timelineItem ->
            liveData {
                var mentions = listOf<Contact>()
                if (timelineItem?.timelineItem != null) {
                    mentions = extractMentions(
                        timelineItem.timelineItem.text,
                        contactRepository
                    )
                }
                emit(TimelineItemWithMentions(timelineItem, mentions))
        }
    }

    /**
     * The item with its mentions, as the detail fragments bind it while they are shown.
     */
    val itemEvents: LiveData<TimelineItemWithMentions>
        get() = timelineDetails

    /**
     * The message shown when the sender of the item cannot be opened.
     */
    val senderEvents: LiveData<String> = getLiveString(R.string.shared_no_permission_subtitle)

    /**
     * Keyed by subscription, so onCleared can look up each subscription's LiveData and remove
     * exactly the observer stored for it.
     */
    val webSocketObservers =
        mutableMapOf<TopicSubscriptionManager.WebSocketTopicSubscription, Observer<WebSocketResponse>>()
    val webSocketUpdates = MutableLiveData<WebSocketResponse>()

    val navigationEvent = MutableLiveData(BackAction.NONE)

    val noPermissionSubtitle = getLiveString(R.string.shared_no_permission_subtitle)
    val postUnavailableSubtitle = getLiveString(R.string.timeline_post_not_available_or_deleted)

    init {
        // Every minute, flags a likes refresh unless the view is already loading
        likesJob = launch {
            while (true) {
                if (isLoading.value == false) {
                    isLoadingLikes.postValue(true)
                    // The "?" fallback only affects the log text, used while no item has loaded.
                    val id = timelineItem.value?.timelineItem?.id ?: "?"
                    Logger2.log("Loading likes and comments for timeline item $id...")
                }
                // The delay runs even when the flag was skipped, so checks stay a minute apart.
                // The loop ends only when likesJob or viewModelJob is cancelled.
                delay(60_000L)
            }
        }
    }

    override fun onCleared() {
        timelineJob?.cancel()
        timelineJob = null

        likesJob?.cancel()
        likesJob = null

        viewModelJob.cancel()
        // A fresh job replaces the cancelled one; without it, coroutineContext would hand any
        // later launch a cancelled job.
        viewModelJob = Job()

        disposables.clear()

        // observe is called with the stored key to reach the LiveData each observer was attached
        // to.
        for (observer in webSocketObservers) {
            webSocketSubscriptionManager.observe(observer.key)
                .removeObserver(observer.value)
        }
        webSocketObservers.clear()
    }

    fun fetchComments(timelineItem: TimelineItem) {
        launch {
            try {
                val type: TargetTypeEnum
                var content = ""
                // Picks the id that comments are counted against. BLOG and WIKI use the article
                // id, or "" when it is missing; every other type uses the item's own id. For
                // example, BLOG with articleId "x" gives target BLOG_ARTICLE and content "x".
                when (timelineItem.itemType) {
                    TimelineItemType.BLOG -> {
                        content = timelineItem.data?.article?.articleId ?: ""
                        type = TargetTypeEnum.BLOG_ARTICLE
                    }
                    TimelineItemType.WIKI -> {
                        content = timelineItem.data?.article?.articleId ?: ""
                        type = TargetTypeEnum.WIKI_ARTICLE
                    }
                    else -> {
                        content = timelineItem.id
                        type = TargetTypeEnum.TIMELINE_ITEM
                    }
                }
                val response =
                    commentsInteractor.getComments(
                        targetType = type,
                        parentId = sharedPrefsStorage.getUserId(),
                        storedContentIds = listOf(content),
                        focusOnLatest = false
                    )

                // A response with no body ends the coroutine without touching the repository.
                val commentsMap = response.body() ?: return@launch
                for (comments in commentsMap.entries) {
                    // Only the entry whose key matches the requested content updates the stored
                    // count. A value that is not a ContentResponse throws here and lands in the
                    // error handler.
                    if (comments.key == content) {
                        timelineRepository.updateTimelineItemCount(
                            content,
                            (comments.value as ContentResponse).totalElements
                        )
                    }
                }
            } catch (e: Exception) {
                errorHandler.onError(e)
            }
        }
    }

    /**
     * Likes or unlikes the item in the name of the sender; a failure goes to the error handler.
     */
    fun toggleLikeItem(
        targetType: TargetTypeEnum,
        targetId: String,
        senderId: String,
        like: Boolean,
        timelineITemId: String
    ) {
        // Runs in the view model's scope, so the request is cancelled with the rest when onCleared
        // runs.
        launch {
            LikeDislikeItem(like, this@TimelineDetailsViewModel, targetType, targetId, senderId, timelineITemId)()
        }
    }

    fun deletePost(timelineItemId: String) {
        launch {
            val response = timelineInteractor.deletePost(timelineItemId)
            // A null response, or an unsuccessful one, leaves navigationEvent at its current
            // value; only success posts FINISH.
            response?.let {
                val success = response.isSuccessful

                if (success) {
                    navigationEvent.postValue(BackAction.FINISH)
                }
            }
        }
    }

    /**
     * Fetches and sets the workspace, page or event permission for the given item.
     */
    fun fetchTimelinePermission(slug: String, itemType: TimelineItemType) {
        launch {
            // Each supported type sends one request with its own path segment and stores whether
            // the response was successful. For example, PAGE with slug "s" requests ("pages", "s")
            // and sets pagePermission. Other types send nothing and leave all three values
            // unchanged.
            when(itemType){
                TimelineItemType.COMMUNITY -> {
                    val workspacePermissionResponse =
                        timelineInteractor.api.getTimelineItemPermission("workspaces", slug)
                    workspacePermission.postValue(workspacePermissionResponse.isSuccessful)
                }
                TimelineItemType.PAGE -> {
                    val pagePermissionResponse =
                        timelineInteractor.api.getTimelineItemPermission("pages", slug)
                    pagePermission.postValue(pagePermissionResponse.isSuccessful)
                }
                TimelineItemType.EVENT -> {
                    val eventPermissionResponse =
                        timelineInteractor.api.getTimelineItemPermission("events", slug)
                    eventPermission.postValue(eventPermissionResponse.isSuccessful)
                }
                else -> {}
            }
        }
    }
}
