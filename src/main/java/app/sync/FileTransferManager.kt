/*
 * Downloads attachment files with the Fetch library into the app cache and exposes each
 * attachment's download state as LiveData. For an attachment that is not local, download does not
 * fetch a file: it asks the API for a web view link, stores it through both DAOs, and reports
 * Completed or Failed. For a local attachment, a Fetch request is enqueued lazily, when the
 * returned mediator first becomes active, and a one-shot listener passes the finished download on.
 * observeState merges streams derived from the database download and upload ids with live Fetch
 * events into one MediatorLiveData. A listener registered in init binds the file transfer service
 * on download activity and, one second after any terminal event, checks whether downloads are
 * still active.
 */
package app.sync

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.toLiveData
import app.channel.ui.ResponseMapper
import app.chat.storage.SessionPreferences
import app.core.FirstOrDefault
import app.database.dao.AbstractUploadRepository
import app.model.AttachmentDownload
import app.persistence.dao.AttachmentCountDao
import app.ui.observers.CallbackObserver
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.network.FileTransferService
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger2
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 *  Use [FileTransferManager] to download and observe download state for given [Attachment].
 */
class FileTransferManager(@JvmField val fetch: Fetch,
                          @JvmField
                          val fileUploader: ChannelRepository,
                          private val sharedPrefsStorage: SessionPreferences,
                          internal val attachmentDaoWrapper: AbstractUploadRepository,
                          private val genericAttachmentDao: AttachmentCountDao,
                          private val app: Application,
                          private val apiDispatcher: CoroutineContext,
                          private val apiInterface: CoyoApiInterface,
                          private val mimeTypeGuesser: MimeTypeResolver) : ServiceConnection, CoroutineScope {

    /**
     * Observe download state for given [attachment]
     */
    fun observe(attachment: Attachment): LiveData<DownloadState> {
        // Only observes; nothing is enqueued, so the state stays whatever the database and Fetch
        // already report.
        return observeState(attachment)
    }

    /**
     * Start downloading file for given [attachment]
     */
    fun download(attachment: Attachment): LiveData<DownloadState> {
        // handle the case where the empty attachment was passed
        if (attachment == Attachment.EMPTY) return FailedStateLiveData()
        // Non-local attachments are resolved to a web view link through their fileId instead of
        // being downloaded through Fetch.
        if (!attachment.isLocal()) {
            // A null fileId returns a LiveData that posts Failed once observed, and no request is
            // launched.
            val fileId = attachment.fileId ?: return MissingUrlStateLiveData()
            val state = MutableLiveData<DownloadState>()
            // The value is set synchronously so observers see Downloading(0) at once; the
            // coroutine below runs on apiDispatcher and therefore uses postValue.
            state.value = DownloadState.Downloading(0)
            launch {
                try {
                    val response = apiInterface.getExternalFileMetadata(fileId)
                    // The let block returns Unit, not null, so the elvis branch runs only when the
                    // body or its webViewLink is null, and both of those cases end in Failed.
                    response.body()?.webViewLink?.let {
                        attachmentDaoWrapper.attachmentDao.updateWebViewLink(attachment.id, it)
                        genericAttachmentDao.setWebViewLink(attachment.id, it)
                        state.postValue(DownloadState.Completed)
                    } ?: state.postValue(DownloadState.Failed)
                } catch (e: Exception) {
                    // Every exception from the request or the DAO writes is turned into Failed and
                    // not rethrown.
                    state.postValue(DownloadState.Failed)
                }
            }
            return state
        }

        // The same attachment always maps to the same target path, which buildFilePath derives
        // from its name and serverId.
        val path = buildFilePath(attachment)
        val download = Request(buildDownloadUrl(attachment), path).apply {
            priority = Priority.HIGH
            networkType = NetworkType.ALL
        }

        // create stub live data which will be used to pass download state to subscriber
        val mediatorMutableLiveData = MediatorLiveData<DownloadState>()

        // callbacks for the result of enqueueing the download
        val listener = AttachmentDownloadCallback(this, attachment)
        val errorCallback = MediatorStateCallback(mediatorMutableLiveData)
        // The finished download becomes the attachment's local copy.
        val completionListener = object : com.tonyodev.fetch2.AbstractFetchListener() {
            override fun onCompleted(download: Download) {
                // Fetch sends every download's events to every listener, so events are filtered by
                // URL; the URL is rebuilt on each event from the current stored domain.
                if (download.request.url != buildDownloadUrl(attachment)) return
                // Removed before accept runs, so the hand-off happens at most once for this
                // listener.
                fetch.removeListener(this)
                AttachmentConsumer(this@FileTransferManager, attachment).accept(download)
            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                release(download)
            }

            override fun onCancelled(download: Download) {
                release(download)
            }

            override fun onDeleted(download: Download) {
                release(download)
            }

            override fun onRemoved(download: Download) {
                release(download)
            }

            // Any terminal event other than completion also unregisters the listener, so it is not
            // left attached after a failed, cancelled, deleted or removed download.
            private fun release(download: Download) {
                if (download.request.url == buildDownloadUrl(attachment)) fetch.removeListener(this)
            }
        }

        // the download is enqueued only once the mediator becomes active
        mediatorMutableLiveData.addSource(object : LiveData<DownloadState>() {
            // onActive runs each time an observer returns after the mediator went inactive; this
            // flag limits the listener registration and the enqueue to once per returned LiveData.
            // The source itself never emits a value.
            private var enqueued = false

            override fun onActive() {
                if (enqueued) return
                enqueued = true
                fetch.addListener(completionListener)
                fetch.enqueue(download, listener, errorCallback)
            }
        }) { mediatorMutableLiveData.value = it }

        // State from the database and from live Fetch events flows through the same mediator as
        // the enqueue result.
        mediatorMutableLiveData.addSource(observeState(attachment)) {
            mediatorMutableLiveData.value = it
        }

        return mediatorMutableLiveData
    }

    fun buildDownloadUrl(attachment: Attachment): String {
        return "https://${sharedPrefsStorage.domain}${attachment.downloadUrl}"
    }

    /**
     * Cancel downloading file
     */
    fun cancelDownload(attachment: Attachment): LiveData<Unit> {
        // LiveData.map is lazy, so the mapping runs only while the result is observed, and once
        // for every download id emitted.
        return observeDownloadId(attachment).map { ActionMapper(this, 1).apply(it) as Unit }
    }

    /**
     * Observe the download id of given attachment.
     */
    private fun observeDownloadId(attachment: Attachment): LiveData<Int?> {
        // Takes the first stored download row's id, or the id of AttachmentDownload.EMPTY when
        // there is none; the query is subscribed on dbScheduler, the id is narrowed to Int, and
        // only the latest value is kept under backpressure.
        return (
                attachmentDaoWrapper.attachmentDownloadDao.observeDownloads(attachment.id)
                        .map(FirstOrDefault(AttachmentDownload.EMPTY.downloadId))
                        .subscribeOn(attachmentDaoWrapper.dbScheduler)
                        .map { it?.toInt() }
                        .toFlowable(BackpressureStrategy.LATEST)).toLiveData()
    }

    /**
     * Observe the upload id of given attachment.
     */
    private fun observeUploadId(attachment: Attachment): LiveData<String?> {
        // Each upload emission is reduced by ATTACHMENT_SELECTOR to a nullable String, keeping
        // only the latest value under backpressure.
        return (
                attachmentDaoWrapper.observeAttachmentUpload(attachment.id)
                        .map { ResponseMapper.ATTACHMENT_SELECTOR.apply(it) as String? }
                        .toFlowable(BackpressureStrategy.LATEST)).toLiveData()
    }

    fun buildFilePath(attachment: Attachment): String {
        // Example: name report.pdf with serverId 42 gives report, then pdf, then report-42.pdf; a
        // null name leaves both parts null, so the file is named after serverId alone.
        var substringBeforeLast = attachment.name?.substringBeforeLast(".", "")
        val substringAfterLast = attachment.name?.substringAfterLast(".", "")
        substringBeforeLast?.let {
            substringBeforeLast = "${substringBeforeLast}-${attachment.serverId}.$substringAfterLast"
        }

        // use `name-serverId.extension` when the attachment has a name, `serverId` otherwise
        val finalName = substringBeforeLast ?: attachment.serverId

        // keep at most the last 30 characters of the file name
        val croppedName = if (finalName != null && finalName.length > 30)
            // Cropping keeps the end, so a 35 character name loses its first 5 characters but
            // keeps its extension.
            finalName.substring(finalName.length - 30, finalName.length)
        else
            finalName

        // The extension is bin when croppedName is null or its text after the last dot is bin; in
        // that case an extension resolved from originalMimeType is appended.
        var extension = croppedName?.substringAfterLast('.', "") ?: "bin"
        // All attachment files live in an attachments folder inside the app's cache directory.
        val directory = app.cacheDir.path + File.separator + "attachments"
        return if (extension == "bin") {
            extension = mimeTypeGuesser.extensionFor(attachment.originalMimeType)
            "$directory${File.separator}$croppedName.$extension"
        } else {
            "$directory${File.separator}$croppedName"
        }
    }

    /**
     * Observe download state, this is current download, progress state
     * and history state (it is not downloaded on device or on server yet)
     */
    private fun observeState(attachment: Attachment): LiveData<DownloadState> {
        // handle the case where the empty attachment was passed
        if (attachment == Attachment.EMPTY)
            // The empty attachment gets a fixed Other value and no database or Fetch sources.
            return MutableLiveData<DownloadState>().apply { value = DownloadState.Other }

        // a local uri or a web view link means the attachment is already available
        var isDownloadedFlag = !attachment.localUri.isNullOrBlank()
        // The flag is read once from this attachment object, so later changes to its localUri or
        // webViewLink do not reach the streams built below.
        if (!isDownloadedFlag && !attachment.webViewLink.isNullOrBlank()) {
            isDownloadedFlag = true
        }
        // switchMap drops the previous inner source whenever the stored download id changes; the
        // result is converted to a state together with the downloaded flag.
        val onDiskDownloadStateLiveData =
                observeDownloadId(attachment).switchMap { ActionMapper(this, 2).apply(it) as LiveData<Download?>? }
                .map { FlagMapper(isDownloadedFlag, 0).apply(it) as DownloadState }
        // Built the same way as the stream above, but keyed by the upload id, with a nullable
        // Float in between.
        val postponedStateLiveData =
                observeUploadId(attachment).switchMap { ActionMapper(this, 3).apply(it) as LiveData<Float?>? }
                .map { FlagMapper(isDownloadedFlag, 1).apply(it) as DownloadState }
        // Carries live Fetch events for this attachment's URL while the mediator is observed.
        val runtimeStateLiveData = DownloadStateLiveData(attachment)

        // A third stream keyed by the upload id, whose inner LiveData already emits DownloadState.
        val onDiskDownloadIdLiveData = observeUploadId(attachment).switchMap { ActionMapper(this, 0).apply(it) as LiveData<DownloadState>? }


        // Each source writes into the same value, so the most recent emission from any of them
        // wins; only the postponed source goes through CallbackObserver instead of a plain
        // assignment.
        return MediatorLiveData<DownloadState>().apply {
            addSource(postponedStateLiveData, CallbackObserver(this, postponedStateLiveData))
            addSource(onDiskDownloadStateLiveData) { value = it }
            addSource(runtimeStateLiveData) { value = it }
            addSource(onDiskDownloadIdLiveData) { value = it }
        }
    }

    init {
        // Registered once per manager in the constructor and covers every Fetch download, not a
        // single attachment.
        fetch.addListener(object : FetchListener {
            override fun onAdded(download: Download) {
                // bindToService does nothing while serviceBound is true, so these frequent events
                // cost only a flag check once the service is bound.
                bindToService()
            }

            override fun onPaused(download: Download) {
                bindToService()
            }

            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
                bindToService()
            }

            override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
                bindToService()
            }

            override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
                bindToService()
            }

            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                Logger2.debug("onProgress, downloaded: ${download.downloaded}")

                bindToService()
            }

            override fun onResumed(download: Download) {
                bindToService()
            }

            override fun onWaitingNetwork(download: Download) {
                bindToService()
            }

            override fun onCompleted(download: Download) {
                stopFileTransferServiceIfNoDownloads()
            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                stopFileTransferServiceIfNoDownloads()
            }

            override fun onCancelled(download: Download) {
                stopFileTransferServiceIfNoDownloads()
            }

            override fun onDeleted(download: Download) {
                stopFileTransferServiceIfNoDownloads()
            }

            override fun onRemoved(download: Download) {
                stopFileTransferServiceIfNoDownloads()
            }

            // after a second, hand the check for remaining downloads to the callback
            private fun stopFileTransferServiceIfNoDownloads() {
                // Each terminal event starts its own check: after one second, Fetch is asked
                // whether any download is active, and the answer goes to a MediatorStateCallback
                // built from this manager.
                launch {
                    delay(1000L)
                    fetch.hasActiveDownloads(true, MediatorStateCallback(this@FileTransferManager))
                }
            }
        })
    }

    /**
     * The getter builds a new Job on every access, so each launch gets its own parent job and no
     * single job cancels all coroutines started here.
     */
    override val coroutineContext: CoroutineContext
        get() = apiDispatcher + Job()

    /**
     * Holds the result of bindService; it is reset only by unbindFromService.
     */
    private var serviceBound = false

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // nothing to do when the service is connected
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // nothing to do when the service is disconnected
    }

    private fun bindToService() {
        // bind to service if it haven't been bound yet
        if (!serviceBound) {
            // If bindService returns false the flag stays false, so the next Fetch event tries to
            // bind again.
            serviceBound = app.bindService(Intent(app, FileTransferService::class.java), this, Context.BIND_AUTO_CREATE)
        }
    }


    fun unbindFromService() {
        try {
            // unbindService throws when the connection is not bound; the error is logged, and
            // finally clears the flag so later activity can rebind.
            app.unbindService(this)
        } catch (e: Throwable) {
            Logger2.error(e)
        } finally {
            serviceBound = false
        }
    }

    /**
     * Sealed class describing download state for given attachment,
     * [statuses] are the download statuses belonging to the state.
     */
    sealed class DownloadState(val statuses: Set<Status>) {

        /**
         * Idle and Stopped have empty status sets, so fromDownload never returns them.
         */
        object Idle : DownloadState(emptySet())

        object Stopped : DownloadState(emptySet())

        /**
         * Download task has been queued or added
         */
        object Queued : DownloadState(setOf(Status.QUEUED, Status.ADDED, Status.NONE))

        /**
         * [progress] - progress of the running download, never below 0
         */
        class Downloading(val progress: Int) : DownloadState(activeStatuses)

        /**
         * Completed state, returned in case file has been downloaded
         */
        object Completed : DownloadState(setOf(Status.COMPLETED))

        /**
         * Failed state, returned in case downloading failed
         */
        object Failed : DownloadState(setOf(Status.FAILED))

        /**
         * Other takes every Status value not claimed by the downloading, completed, failed and
         * queued states, so fromDownload maps every status to some state.
         */
        object Other : DownloadState(Status.values().toSet() - activeStatuses - Completed.statuses - Failed.statuses - Queued.statuses)

        /**
         * Its status set is empty, so fromDownload never produces it.
         */
        class Indeterminate(val progress: Int) : DownloadState(emptySet())

        companion object {
            private val activeStatuses: Set<Status> = setOf(Status.DOWNLOADING)

            /**
             * Checks run in order Completed, downloading, Failed, Queued; example: status
             * DOWNLOADING with progress -1 yields Downloading(0), and status NONE yields Queued.
             */
            fun fromDownload(download: Download): DownloadState = when (download.status) {
                in Completed.statuses -> Completed
                in activeStatuses -> Downloading(if (download.progress < 0) 0 else download.progress)
                in Failed.statuses -> Failed
                in Queued.statuses -> Queued
                else -> Other
            }
        }
    }

    /**
     * Failed [LiveData], used when the attachment has no file id
     */
    class MissingUrlStateLiveData : LiveData<DownloadState>() {
        /**
         * Posts Failed on every activation, so an observer that re-subscribes receives Failed
         * again.
         */
        override fun onActive() {
            postValue(DownloadState.Failed)
        }
    }

    /**
     * Failed [LiveData], used to pass failed state for the empty attachment
     */
    class FailedStateLiveData : LiveData<DownloadState>() {
        /**
         * Same behaviour as the missing URL case: Failed is posted each time an observer becomes
         * active.
         */
        override fun onActive() {
            postValue(DownloadState.Failed)
        }
    }

    /**
     * Listens to Fetch only while observed; events that arrive while inactive are missed and the
     * last posted state remains.
     */
    inner class DownloadStateLiveData(attachment: Attachment) : LiveData<DownloadState>() {
        inner class DownloadStateListener(
                private val manager: FileTransferManager,
                private val attachment: Attachment,
                private val liveData: DownloadStateLiveData) : FetchListener {

            override fun onAdded(download: Download) {
                updateState(download)
            }

            override fun onPaused(download: Download) {
                updateState(download)
            }

            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
                updateState(download)
            }

            override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
                updateState(download)
            }

            override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
                updateState(download)
            }

            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                Logger2.debug("onProgress: ${download.downloaded}")

                updateState(download)
            }

            override fun onResumed(download: Download) {
                updateState(download)
            }

            override fun onWaitingNetwork(download: Download) {
                updateState(download)
            }

            override fun onCompleted(download: Download) {
                updateState(download)
            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                updateState(download)
            }

            override fun onCancelled(download: Download) {
                updateState(download)
            }

            override fun onDeleted(download: Download) {
                updateState(download)
            }

            override fun onRemoved(download: Download) {
                updateState(download)
            }

            // only downloads of this attachment's url change the state
            fun updateState(download: Download) {
                // Fetch reports every download to this listener, so only events whose request URL
                // equals this attachment's download URL are posted.
                if(download.request.url == manager.buildDownloadUrl(attachment)) {
                    liveData.postValue(DownloadState.fromDownload(download))
                }
            }
        }

        /**
         * One listener instance per LiveData, so the add in onActive and the remove in onInactive
         * refer to the same object.
         */
        private val listener = DownloadStateListener(this@FileTransferManager, attachment, this)

        override fun onActive() {
            fetch.addListener(listener)
        }

        override fun onInactive() {
            fetch.removeListener(listener)
        }
    }
}
