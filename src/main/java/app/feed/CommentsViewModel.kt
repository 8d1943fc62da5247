/*
 * Backs a comment screen for one commentable target held in currentTarget. Each target posted
 * there feeds two permission flags and, keyed on its realTargetId, a stream of that topic's
 * comment events and a paged list of stored comments that asks the server for more at its end.
 * Opening the comment stream also subscribes the target's like topic. Like observers are attached
 * forever, kept in subscriptionsByKey and forward into subscriptionResponse until onCleared
 * detaches them. Both stream builders read currentTarget.value at the moment the id changes, not
 * the id's own source.
 */
package app.feed

import androidx.lifecycle.distinctUntilChanged

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.home.BaseFileUploadViewModel
import app.chat.storage.SessionPreferences
import app.core.ContactHelper
import app.core.UserSession
import app.database.dao.AbstractCommentRepository
import app.database.dao.AbstractUploadRepository
import app.database.dao.ContactRepositoryBase
import app.database.dao.TimelineRepositoryBase
import app.errors2.ErrorStateHandler
import app.model.News
import app.persistence.dao.FileDao
import app.persistence.dao.ReactionDao
import app.repository.CommentableRepository
import app.repository.CommentsInteractor
import app.repository2.LikesRepository
import app.repository2.TranslationsProvider
import app.sync.FileTransferManager
import app.sync.ChannelRepository
import app.sync.TopicSubscriptionManager
import app.wiki.WikiAppRepository
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.network.WebSocketService.SubscriptionDestination
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

class CommentsViewModel(
    val errorHandler: ErrorStateHandler,
    uniqizer: UserSession,
    fileUploader: ChannelRepository,
    fileTransferManager: FileTransferManager,
    contactUtils: ContactHelper,
    dispatcher: CoroutineContext,
    val uiContext: CoroutineContext,
    val webSocketSubscriptionManager: TopicSubscriptionManager,
    val sharedPrefsStorage: SessionPreferences,
    val commentsInteractor: CommentsInteractor,
    val likesRepository: LikesRepository,
    val contactRepository: ContactRepositoryBase,
    val attachmentDaoWrapper: AbstractUploadRepository,
    val commentDaoWrapper: AbstractCommentRepository,
    val timelineRepository: TimelineRepositoryBase,
    val newsDao: ReactionDao,
    val wikiAppRepository: WikiAppRepository,
    val fileDetailsDao: FileDao,
    translationsRepository: TranslationsProvider,
    val commentableRepository: CommentableRepository
) : BaseFileUploadViewModel(uniqizer, fileUploader,attachmentDaoWrapper, dispatcher, translationsRepository) {


    val currentTarget: MutableLiveData<Commentable>

    /**
     * This block runs before the later init block, because Kotlin runs initializers in declaration
     * order, so the derived LiveData there are built over an already assigned currentTarget.
     */
    init {
        currentTarget = MutableLiveData<Commentable>()
        // A fresh News keeps currentTarget.value non-null until a real target is posted.
        currentTarget.value = News()
    }


    /**
     * Every subscribed like topic writes here, so it holds only the latest response from whichever
     * topic answered last.
     */
    val subscriptionResponse = MutableLiveData<WebSocketResponse>()

    /**
     * This is the only record of the forever observers. A subscription missing here would outlive
     * onCleared. Duplicate detection depends on the topic key's equals and hashCode.
     */
    val subscriptionsByKey = LinkedHashMap<TopicSubscriptionManager.WebSocketTopicSubscription, Observer<WebSocketResponse>>()

    override fun onCleared() {
        super.onCleared()
        for (key in subscriptionsByKey.keys) {
            val observer = subscriptionsByKey[key]
            if (observer != null) {
                // Removal goes through observe(key) again, so it detaches the observer only if
                // that call yields the LiveData it was attached to.
                webSocketSubscriptionManager.observe(key).removeObserver(observer)
            }
        }
        // Cleared after the loop, because removing entries while iterating keys would throw
        // ConcurrentModificationException.
        subscriptionsByKey.clear()
    }

    fun subscribeForLikes(targetId: String, targetType: TargetTypeEnum, subscriptionToken: String?, destination: SubscriptionDestination) {
        viewModelScope.launch {
            // A null or blank token records nothing, so a later call with a real token still
            // subscribes.
            if (subscriptionToken == null || subscriptionToken.isBlank()) {
                return@launch
            }

            val topicSubscription = TopicSubscriptionManager.WebSocketTopicSubscription(targetId, targetType.value, subscriptionToken, destination)

            // Repeated calls for the same topic, such as one on every id switch, stop here and add
            // no second observer.
            if (subscriptionsByKey.containsKey(topicSubscription)) {
                return@launch
            }

            var observer = subscriptionsByKey[topicSubscription]

            if (observer == null) {
                // LiveData calls observers on the main thread, so setting value directly is
                // allowed here.
                observer = Observer<WebSocketResponse> { subscriptionResponse.value = it }
            }

            webSocketSubscriptionManager.observe(topicSubscription).observeForever(observer)
            // Recorded after attaching so onCleared can find and detach this observer.
            subscriptionsByKey[topicSubscription] = observer


        }
    }

    val hasLikePermission: LiveData<Boolean>

    val hasCommentPermission: LiveData<Boolean>

    val latestWebSocketResponse: LiveData<WebSocketResponse>

    val commentsState: LiveData<PagedList<CommentListItem>>


    val noPermissionSubtitle: LiveData<String>

    init {
        val realTargetIds = currentTarget.map { it.realTargetId }

        // distinctUntilChanged drops a re-posted target equal to the current one, so the flag is
        // not re-emitted.
        hasLikePermission = (currentTarget.distinctUntilChanged()).map { commentable ->
            commentable.hasLikePermission()
        }

        hasCommentPermission = (currentTarget.distinctUntilChanged()).map {
            // A missing permissions object or a null comment flag both yield false.
            it.permissions?.comment == true
        }

        // switchMap detaches the previous source when the id changes. distinctUntilChanged stops a
        // repeat id from rebuilding it. Posting A, then A, then B builds twice.
        latestWebSocketResponse = (realTargetIds.distinctUntilChanged()).switchMap { realTargetId ->
            commentableRepository.observeCommentEvents(realTargetId)
        }

        // Same keying as above, so a new realTargetId builds a new paged list and drops the old
        // one.
        commentsState = (realTargetIds.distinctUntilChanged()).switchMap { realTargetId ->
            commentDaoWrapper.getPagedComments(realTargetId)
        }

        noPermissionSubtitle = getLiveString(R.string.shared_no_permission_subtitle)
    }

    // The names the comment screen (CommentsFragment) observes the values above under.

    /** The listed uploads of the comment being written. */
    val bottomScroll: LiveData<List<app.model.FileUpload>> get() = visibleUploads

    /** The current target's comments, paged. */
    val comments: LiveData<PagedList<CommentListItem>> get() = commentsState

    /** The comment events of the current target's web-socket topic. */
    val likeCount: LiveData<WebSocketResponse> get() = latestWebSocketResponse

    /** Whether the current target may be liked. */
    val commentCount: LiveData<Boolean> get() = hasLikePermission

    /** Whether the current target may be commented on. */
    val commentsAllowed: LiveData<Boolean> get() = hasCommentPermission

    /** The like events of the subscribed topics. */
    val loading: LiveData<WebSocketResponse> get() = subscriptionResponse

    /** The text shown when a sender cannot be opened for lack of permission. */
    val senderEvents: LiveData<String> get() = noPermissionSubtitle

    /** The commented item. */
    val commentableLiveData: MutableLiveData<Commentable> get() = currentTarget

    fun addFileFromUri(uri: java.net.URI, sendOriginalFile: Boolean) = addFile(uri, sendOriginalFile)

    /** The comment store, as the paging callback (ItemAtEndCallback) reads it. */
    val commentsRepository: AbstractCommentRepository get() = commentDaoWrapper

    /**
     * The comment events of [itemId]'s topic; a blank id, or no target yet, gives a LiveData that
     * never emits. Subscribing also opens the target's like topic.
     */
    private fun CommentableRepository.observeCommentEvents(itemId: String): LiveData<WebSocketResponse> {
        val commentable = currentTarget.value
        if (itemId.isBlank() || commentable == null) return MutableLiveData()
        // The like topic uses commentable.id and the target's own destination, while the comment
        // topic uses itemId with the Comment destination. Both use the same token.
        val token = commentable.getCommentSubscriptionToken()
        subscribeForLikes(commentable.id, commentable.targetType, token, commentable.subscriptionDestination())
        // Unlike the like observers, this LiveData is observed by switchMap and released when the
        // id changes.
        return webSocketSubscriptionManager.observe(
            TopicSubscriptionManager.WebSocketTopicSubscription(itemId, commentable.targetType.value, token, SubscriptionDestination.Comment)
        )
    }

    /**
     * [itemId]'s stored comments, paged (20 a page, 60 at first); reaching the end loads the next
     * page from the server (ItemAtEndCallback).
     */
    private fun AbstractCommentRepository.getPagedComments(itemId: String): LiveData<PagedList<CommentListItem>> {
        // With no target, the returned LiveData never emits, so the list stays empty.
        val commentable = currentTarget.value ?: return MutableLiveData()
        val mapper = CommentDetailMapper(this@CommentsViewModel, 3)
        // Each stored row is mapped and cast. A mapper result that is not a CommentListItem throws
        // ClassCastException.
        val factory = commentDao.pagedByTarget(itemId, commentable.targetType).map { mapper.apply(it) as CommentListItem }
        // The first load is 60 items, which is three pages of 20. The next page is requested
        // within 20 items of an edge. Placeholders keep the list at the full count, and the
        // maximum size means no loaded page is dropped.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(60)
            .setMaxSize(Int.MAX_VALUE)
            .build()
        // The callback captures this target and itemId, so it keeps using them after currentTarget
        // changes.
        return androidx.paging.LivePagedListBuilder(factory, config)
            .setBoundaryCallback(ItemAtEndCallback(this@CommentsViewModel, commentable, itemId))
            .build()
    }

}
