/*
 * Handles a tap on a channel in the share picker by turning the selected URIs into uploads. It
 * then either attaches those uploads to the channel or, when a search query is set, hands the
 * channel's draft to ChannelLookupConsumer. Upload records are written through the shared
 * ShareReceiverViewModel. The handler waits for those writes before linking them to the channel,
 * opening the channel and finishing the share task. A lifecycle callback on the owning activity
 * clears pending Rx subscriptions when the activity stops and unregisters itself when it is
 * destroyed.
 */
package app.sharereceiver

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.core.ActivityTracker
import app.core.lastPathSegment
import app.database.dao.AbstractChannelRepository
import app.database.dao.AbstractUploadRepository
import app.errors2.ErrorStateHandler
import app.model.AttachmentUpload
import app.model.ChannelItem
import app.model.ChannelDraft
import app.model.FileUpload
import channellist.ChannelClickListener
import com.quaranix.messenger.android.feature.AppNavigator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import io.reactivex.Scheduler as SchedulerProvider
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable as DisposableBag

class ShareToChannelClickedHandler(
    private val navigator: AppNavigator,
    private val channelDaoWrapper: AbstractChannelRepository,
    private val attachmentDaoWrapper: AbstractUploadRepository,
    val shareReceiverViewModel: ShareReceiverViewModel,
    private val dbScheduler: SchedulerProvider,
    private val errorHandler: ErrorStateHandler,
    private val apiDispatcher: CoroutineContext,
    private val activity: FragmentActivity,
) : ChannelClickListener, CoroutineScope {

    /**
     * A new Job is created on every access, so each launch runs under its own parent on the API
     * dispatcher.
     */
    override val coroutineContext get() = apiDispatcher + Job()
    private val disposables = DisposableBag()

    init {
        activity.application.registerActivityLifecycleCallbacks(
            object : ActivityTracker() {
                override fun onActivityStopped(activity: Activity) {
                    if (activity == this@ShareToChannelClickedHandler.activity) {
                        disposables.clear()
                    }
                }

                override fun onActivityDestroyed(activity: Activity) {
                    if (activity == this@ShareToChannelClickedHandler.activity) {
                        activity.application.unregisterActivityLifecycleCallbacks(this)
                    }
                }
            },
        )
    }

    /**
     * With no selected URIs, or a null list, the queue stays empty and awaitAll returns at once.
     */
    override fun onChannelClick(channelItem: ChannelItem) {
        val queue = mutableListOf<Deferred<Unit>>()
        shareReceiverViewModel.apply {
            selectedUris.value?.forEach { uri ->
                val clientId = uniqizer.newId()
                val selectedFile = FileUpload(
                    clientId,
                    localUri = uri.toString(),
                    filename = uri.lastPathSegment(),
                    contentType = uriHelper.getMimeType(contentResolver, uri),
                    created = System.currentTimeMillis(),
                )
                uploads[clientId] = selectedFile
                queue += startUpload(selectedFile)
            }
            // postValue applies the empty list later on the main thread, so selectedUris.value may
            // still hold the old list right after this line.
            selectedUris.postValue(emptyList())
        }
        val searchQuery = shareReceiverViewModel.searchQuery
        if (searchQuery.isNullOrEmpty()) {
            launch {
                // If any persist call failed, awaitAll rethrows and the linking, navigation and
                // finish steps are skipped.
                queue.awaitAll()
                // The loop covers the whole map, so uploads left uncleared from an earlier click
                // are linked to this channel too. For two shared files, two AttachmentUpload rows
                // carry their client ids and channelItem.id.
                shareReceiverViewModel.uploads.keys.forEach {
                    attachmentDaoWrapper.deferUploadAndReturn(
                        AttachmentUpload(it, null, channelItem.id),
                    )
                }
                shareReceiverViewModel.uploads.clear()
                navigator.openChannel(channelItem.channel.getChannel(), true)
                activity.finishAffinity()
            }
        } else {
            // take(1) reads the current draft only once. The subscription is dropped if the
            // activity stops first, because disposables is cleared at that point.
            disposables += channelDaoWrapper.observeChannelDraft(channelItem.id)
                .take(1)
                .observeOn(dbScheduler)
                .subscribe(
                    ChannelLookupConsumer(this, searchQuery, channelItem),
                    errorHandler::handle,
                )
        }
    }

    /**
     * Adds the shared text to the channel's draft (after any text already drafted), then opens the
     * channel with it and closes the share task.
     */
    internal fun shareTextToChannel(draft: ChannelDraft, text: String, channelItem: ChannelItem) {
        // For draft "hi" and text "link" the result is "hi\nlink"; an empty draft gives just
        // "link".
        val newDraft = if (draft.draft.isEmpty()) text else draft.draft + "\n" + text
        channelDaoWrapper.saveDraft(newDraft, channelItem.id)
        navigator.openChannel(channelItem.channel.getChannel(), true)
        activity.finishAffinity()
    }
}
