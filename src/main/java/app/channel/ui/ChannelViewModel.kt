package app.channel.ui

import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import androidx.lifecycle.distinctUntilChanged
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.MessageDeliveryState
import app.core.ContactHelper
import app.core.ObservableValue
import app.core.UserSession
import app.core.toJavaUri
import app.database.dao.AbstractChannelRepository
import app.database.dao.AbstractUploadRepository
import app.database.dao.ContactRepositoryBase
import app.database.dao.MessageDaoWrapper
import app.ui.state.AuthorVisibility
import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.chat.storage.ChannelMessageBase
import app.chat.storage.SessionPreferences
import app.model.AttachmentFileUpload
import app.model.AttachmentUpload
import model.ContactChannel
import app.model.FileUpload
import app.model.MessageContactAttachment
import app.ui.observers.CallbackObserver
import org.joda.time.DateTime
import app.channel.ChannelWithContactsModel
import app.repository.ChannelsRepository
import app.sync.FileTransferManager
import app.sync.ChannelRepository
import app.sync.observeDistinct
import app.cache.ChannelCache
import app.repository2.TranslationsProvider

/**
 * The ViewModel to handle data retrieval and persistence for a channel and its messages.
 */
class ChannelViewModel(
    val channelId: String,
    val voiceRecordingFilePath: String,
    val sharedPrefsStorage: SessionPreferences,
    private val mainThreadScheduler: Scheduler,
    private val dbScheduler: Scheduler,
    private val dbExecutor: Executor,
    val errorHandler: ErrorStateHandler,
    private val uniqizer: UserSession,
    val fileUploader: ChannelRepository,
    val fileTransferManager: FileTransferManager,
    private val attachmentDaoWrapper: AbstractUploadRepository,
    private val timeRenderer: ChannelCache,
    val contactUtils: ContactHelper,
    private val messageDaoWrapper: MessageDaoWrapper,
    private val channelDaoWrapper: AbstractChannelRepository,
    val contactRepository: ContactRepositoryBase,
    private val dbDispatcher: CoroutineContext,
    private val featureManager: FeatureManager,
    val channelsRepository: ChannelsRepository,
    val translationsRepository: TranslationsProvider,
) : ViewModel(), CoroutineScope {
    /** The stores the channel's background jobs work on. */
    val attachmentDao: AbstractUploadRepository
        get() = attachmentDaoWrapper
    val messageDao: MessageDaoWrapper
        get() = messageDaoWrapper
    val channelDao: AbstractChannelRepository
        get() = channelDaoWrapper

    /** The scheduler the channel's database look-ups run on. */
    val scheduler: Scheduler
        get() = dbScheduler

    private val disposables: CompositeDisposable = CompositeDisposable()
    private var viewModelJob: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = dbDispatcher + viewModelJob

    val isRecording = MutableLiveData(false)

    val isReady = MutableLiveData(true)

    val voiceMessageFileName = MutableLiveData<String>()

    var voiceMessageFilePath: LiveData<String> =
        voiceMessageFileName.map { fileName ->
            "$voiceRecordingFilePath${File.separator}$fileName"
        }

    val messages: LiveData<PagedList<ChannelMessageBase>> by lazy {
        return@lazy LivePagedListBuilder(
            messageDaoWrapper.queryMessages(channelId)
                .mapByPage(MessageListMapper(this, 1) as androidx.arch.core.util.Function<List<MessageContactAttachment>, List<ChannelMessageBase>>),
            PagedList.Config.Builder()
                .setPageSize(50)
                .setPrefetchDistance(25)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(50)
                .setMaxSize(150)
                .build()
        )
            .setFetchExecutor(dbExecutor)
            .build()
    }

    val events = ObservableValue<MediaAction>()

    val pendingMessageCount = MutableLiveData<Int>()

    /** The string of an error the screen shows once, e.g. a delete the server refused. */
    val errorMessage = ObservableValue<Int>()

    /** The files picked for the next message and not yet sent with one, shown above the chat box. */
    val pendingUploads: LiveData<List<FileUpload>> by lazy {
        (attachmentDaoWrapper.uploadDao.observeBookmarks(channelId)
                .map { uploads -> uploads.map { it.fileUpload } }
                .subscribeOn(dbScheduler)
                .observeOn(mainThreadScheduler)
                .toFlowable(BackpressureStrategy.LATEST)).toLiveData()
    }

    /**
     * Represents the state of the current channel.
     */
    val channelState: LiveData<String>

    /**
     * Used to scroll the channel to the latest message.
     */
    val scrollToBottom = ObservableValue<Boolean>()

    /**
     * The translated text shown when the channel is archived.
     */
    val archivedMessageText = translationsRepository.getLiveString(R.string.messaging_channel_archived)
    val noPermissionTitle = translationsRepository.getLiveString(R.string.shared_no_permission_title)

    init {
        val userId = sharedPrefsStorage.userId
        channelState = (channelDaoWrapper.observeChannelMembers(channelId, userId)
                .distinctUntilChanged()
                .debounce(150, TimeUnit.MILLISECONDS)
                .flatMap { channelsRepository.observeChannelState(it) }
                .observeOn(mainThreadScheduler)
                .toFlowable(BackpressureStrategy.LATEST)).toLiveData()
    }

    /**
     * Deletes an unfinished voice recording, cancels running jobs and disposes the observables.
     */
    override fun onCleared() {
        if (isRecording.value == true) {
            deleteVoiceRecording()
        }
        viewModelJob.cancel()
        viewModelJob = SupervisorJob()
        messages.value?.dataSource?.invalidate()
        disposables.dispose()
    }

    /**
     * Persists an upload for the file referenced by the given [Uri].
     */
    fun addFile(uri: Uri, sendOriginalFile: Boolean) {
        val uniqueId = uniqizer.generate()
        launch {
            attachmentDaoWrapper.deferUpload(
                AttachmentFileUpload(
                    AttachmentUpload(
                        id = uniqueId,
                        channelId = channelId
                    ),
                    FileUpload(
                        id = uniqueId,
                        localUri = uri.toString(),
                        created = System.currentTimeMillis(),
                        sendOriginalFile = sendOriginalFile
                    )
                )
            )
        }
    }

    /**
     * True until the first page of messages has been loaded from the database.
     */
    val isLoading: LiveData<Boolean> by lazy {
        messages.map { false }.also { (it as MutableLiveData<Boolean>).value = true }
    }

    /**
     * Removes an upload the user took out before sending.
     */
    fun dismissUpload(upload: FileUpload) {
        attachmentDaoWrapper.deleteUpload(upload.id)
    }

    /**
     * Stops an upload of the given attachment and removes it from the pending uploads.
     */
    fun cancelUpload(attachment: Attachment) {
        attachmentDaoWrapper.deleteAttachmentUpload(attachment.id)
    }

    /**
     * Removes the current user from the channel.
     */
    suspend fun leaveChannel(channelId: String) {
        channelsRepository.removeUserFromChannel(channelId, sharedPrefsStorage.userId).blockingAwait()
    }

    /**
     * Adds the finished voice recording as a file to send, in its original quality.
     */
    fun sendVoiceMessage() {
        isRecording.postValue(false)
        voiceMessageFilePath.value?.let { addFile(Uri.parse(it), false) }
    }

    fun isCallingEnabled() =
        featureManager.isCallingEnabled()

    fun isMeetingEnabled() =
        featureManager.isMeetingEnabled()

    fun deleteVoiceRecording() {
        // Delete existing file if one exists
        if (voiceMessageFilePath.value != null) {
            File(voiceMessageFilePath.value).apply {
                if (exists()) delete()
            }
        }
        isRecording.postValue(false)
    }

    fun observeChannel(channelId: String): LiveData<ChannelWithContactsModel> {
        return (channelDaoWrapper.observeChannel(channelId)
                .distinctUntilChanged()
                .debounce(150, TimeUnit.MILLISECONDS)
                .observeOn(mainThreadScheduler)
                .toFlowable(BackpressureStrategy.LATEST)).toLiveData()
    }

    /**
     * Determines the header of the given [message] based on the [previousMessage] at the previous
     * position in the list.
     * @return The visibility of the author and status header
     */
    fun getMessageHeaderType(
        message: MessageContactAttachment,
        previousMessage: MessageContactAttachment
    ): AuthorVisibility {
        var headerType = AuthorVisibility.AuthorAndStatus
        if (previousMessage != MessageContactAttachment.EMPTY &&
            previousMessage.contact == message.contact &&
            previousMessage.message.contact == message.message.contact
        ) {
            val state = message.message.syncingState
            if (state != MessageDeliveryState.NOT_DELIVERED &&
                state != MessageDeliveryState.SENDING
            ) {
                if (!MessageContactAttachment.isSameGroup(message, previousMessage)) {
                    headerType = if (timeRenderer.formatRelativeTime(DateTime(previousMessage.message.created)) !=
                        timeRenderer.formatRelativeTime(DateTime(message.message.created))
                    ) {
                        AuthorVisibility.Status
                    } else {
                        AuthorVisibility.None
                    }
                }
            }
        }
        return headerType
    }

    /**
     * Retrieves the [ContactChannel] of the current user, or [ContactChannel.EMPTY] if no user id is stored.
     */
    fun getCurrentContact(channelId: String): Single<ContactChannel> {
        val userId = sharedPrefsStorage.userId

        return if (userId.isNotBlank()) {
            Single.using(
                { dbScheduler.createWorker() },
                { channelDaoWrapper.getContactChannel(channelId, userId) },
                { worker -> worker.dispose() },
                true
            )
        } else {
            Single.just(ContactChannel.EMPTY)
        }
    }

    fun downloadAttachment(
        attachment: Attachment,
        lifecycleOwner: LifecycleOwner,
        action: MediaAction
    ) {
        if (attachment != Attachment.EMPTY) {
            fileTransferManager.observe(attachment)
                .observeDistinct(lifecycleOwner, CallbackObserver(this, action))
        }
    }

    /**
     * Observes the unread count of the given channel for the current user.
     */
    fun getUnreadCount(channelId: String): LiveData<Int> {
        val userId = sharedPrefsStorage.userId
        return (channelDaoWrapper.observeChannelMembers(channelId, userId)
                .map { it.unreadCount }
                .distinctUntilChanged()
                .debounce(150, TimeUnit.MILLISECONDS)
                .observeOn(mainThreadScheduler)
                .toFlowable(BackpressureStrategy.LATEST)).toLiveData()
    }
}
