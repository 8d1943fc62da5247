/*
 * Binds a voice message to an audio bubble: each bind points the bubble's attachment,
 * download-state observers, file-size label, tint and button handlers at the new message. The
 * download state from FileTransferManager decides whether the download or the play button shows,
 * and the seek bar refuses positions until the file is Idle or Completed. Playing starts the
 * bubble's media player plus a VoiceSeekerJob coroutine in this holder's scope. The holder
 * observes its LifecycleOwner: stop resets the player, destroy cancels the coroutine job and
 * resets, and create installs a fresh job.
 */
package com.quaranix.messenger.android.feature.channel

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.channel.ui.ItemEventListener
import app.channel.ui.MessageBubbleHolder
import app.channel.ui.VoiceSeekerJob
import app.chat.storage.ChannelMessage
import app.core.resolveColorAttr
import app.feature.password.StringResultListener
import app.image.AvatarImageLoader
import app.observer.ObserverDispatcher
import app.sync.FileTransferManager
import app.cache.ChannelCache
import app.ui.state.Side
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import app.ui3.AudioMessageBubble
import com.quaranix.messenger.android.views.tintDrawable
import com.quaranix.messenger.android.views.tintImageButton
import java.text.DecimalFormat
import kotlin.coroutines.CoroutineContext
import kotlin.math.log10
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The bubble factory receives the click listeners as method references and the same
 * fileTransferManager this holder observes for download state.
 */
class VoiceMessageViewHolder(
    private val context: Context,
    onAvatarClicked: ItemEventListener,
    private val fileTransferManager: FileTransferManager,
    private val lifecycleOwner: LifecycleOwner,
    onLinkClicked: StringResultListener,
    imageLoader: AvatarImageLoader,
    timeRenderer: ChannelCache,
    channelType: ChannelType,
    private val dispatcher: CoroutineContext
) : MessageBubbleHolder<AudioMessageBubble>(context, {
    AudioMessageBubble(
            context,
            null,
            onAvatarClicked = onAvatarClicked::onEvent,
            onLinkClicked = onLinkClicked::onResult,
            fileTransferManager = fileTransferManager
    )
}, timeRenderer, channelType), LifecycleObserver, CoroutineScope {

    // The LiveData whose state the seek bar and controls follow; replaced on each bind and on each
    // download started from the buttons.
    private var downloadLiveData: LiveData<FileTransferManager.DownloadState>? = null
    // Kept with completionObserver so the setter can detach exactly the completion observer added
    // by the previous bind.
    private var completionLiveData: LiveData<FileTransferManager.DownloadState>? = null
    private var completionObserver: Observer<FileTransferManager.DownloadState>? = null
    private val downloadObserver = Observer<FileTransferManager.DownloadState> { downloadState ->
        // playback controls are only offered once the file can be played
        val ready = downloadState == FileTransferManager.DownloadState.Idle ||
                downloadState == FileTransferManager.DownloadState.Completed
        bubble.downloadButton.visibility = if (ready) View.GONE else View.VISIBLE
        bubble.playButton.visibility = if (ready) View.VISIBLE else View.GONE
    }
    // Observed after downloadObserver wherever it is, so the bubble loads the file into its player
    // and its full set of controls wins.
    private val statusObserver = ObserverDispatcher(this)
    // Parent of every coroutine launched on this holder, including VoiceSeekerJob and downloads; a
    // var because ON_CREATE swaps in a new one.
    private var job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Read on each launch, so coroutines use the constructor dispatcher unless a call overrides
    // it, as downloadAttachment does with Main.
    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    init {
        // Registration replays lifecycle events up to the owner's current state, so initialize
        // runs at once if the owner is already created.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override var message: ChannelMessage?
        get() = super.message
        set(value) {
            super.message = value
            // Reset before rebinding so a recycled holder does not keep the previous message's
            // audio loaded.
            bubble.mediaPlayer.reset()
            value?.attachment?.let { view.attachment = it }
            // Detached first, so this also happens when the new message is null.
            completionObserver?.let { completionLiveData?.removeObserver(it) }
            completionObserver = null
            message?.run {
                view.attachment = this.attachment
                // Both observers leave the old LiveData before the new one is attached, so a
                // previous attachment's state cannot toggle this bubble's buttons.
                downloadLiveData?.removeObserver(downloadObserver)
                downloadLiveData?.removeObserver(statusObserver)
                val liveData = fileTransferManager.observe(attachment)
                liveData.observe(lifecycleOwner, downloadObserver)
                liveData.observe(lifecycleOwner, statusObserver)
                downloadLiveData = liveData
                // This second observer is removed on the next bind, so a recycled holder keeps
                // only the one for its current message.
                val completion = Observer<FileTransferManager.DownloadState> { downloadState ->
                    if (downloadState == FileTransferManager.DownloadState.Completed) {
                        view.attachment = attachment
                    }
                }
                liveData.observe(lifecycleOwner, completion)
                completionLiveData = liveData
                completionObserver = completion

                // human readable file size, e.g. "1.5 MB"
                val formatFileSize = attachment.length?.let { length ->
                    if (length <= 0L) {
                        "0"
                    } else {
                        val units = listOf("B", "kB", "MB", "GB", "TB")
                        val size = length.toDouble()
                        // digitGroups counts whole 1024 steps: 1536 bytes gives log base 1024 of
                        // about 1.06, so 1 group, 1536 / 1024 = 1.5 and "1.5 kB"; 500 bytes gives
                        // 0 groups and "500 B".
                        val digitGroups = (log10(size) / log10(1024.0)).toInt()
                        DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups)) + " " + units[digitGroups]
                    }
                }
                bubble.messageData.text = formatFileSize

                // Left-aligned bubbles use the action color; the other side gets white controls
                // and a white progress bar.
                if (alignment == Side.LEFT) {
                    applyTint(R.color.action_color)
                } else {
                    applyTint(R.color.white)
                    bubble.audioProgress.progressTintList = ColorStateList.valueOf(Color.WHITE)
                }

                // The download and retry buttons both start the same download for this bind's
                // attachment.
                bubble.downloadButton.setOnClickListener {
                    downloadAttachment(attachment)
                }

                bubble.downloadFailedButton.setOnClickListener {
                    downloadAttachment(attachment)
                }

                bubble.playButton.setOnClickListener {
                    // Cleared before starting, so isSeeking reads false while audio plays.
                    isSeeking = false
                    bubble.mediaPlayer.start()
                    // Shows the pause button and moves the seek bar while it plays.
                    launch(block = VoiceSeekerJob(this@VoiceMessageViewHolder))
                }

                bubble.pauseButton.setOnClickListener {
                    pausePlayback()
                }
            }
            // Installed on every bind, even when the message is null, replacing the previous
            // listener.
            bubble.audioProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress is forced back to 0 while the file is not Idle or Completed; the
                    // reset is posted so it runs after this callback returns.
                    if (!isAttachmentReady()) {
                        bubble.post { seekBar?.progress = 0 }
                    } else if (progress == INITIAL_POSITION) {
                        if (!bubble.mediaPlayer.isPlaying) {
                            bubble.post { seekBar?.progress = 0 }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // Dragging pauses playback, which also swaps to the play button and sets
                    // isSeeking.
                    if (bubble.mediaPlayer.isPlaying) {
                        pausePlayback()
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    if (isAttachmentReady()) {
                        // The drop position goes to seekTo only for a ready file; a null seek bar
                        // seeks to 0.
                        bubble.mediaPlayer.seekTo(seekBar?.progress ?: 0)
                    }
                }
            })
        }

    // The player pauses at once, while the button swap is posted to the bubble's UI thread.
    fun pausePlayback() {
        isSeeking = true
        bubble.mediaPlayer.pause()
        bubble.post {
            bubble.pauseButton.visibility = View.GONE
            bubble.playButton.visibility = View.VISIBLE
        }
    }

    // True after pausePlayback and false after play is tapped; outside code can read it but only
    // this class sets it.
    var isSeeking: Boolean = false
    private set

    fun downloadAttachment(attachment: Attachment) {
        // Attachment.NONE starts no download.
        if (attachment != Attachment.NONE) {
            // Runs on Main as a child of job, so it ends with the job on ON_DESTROY; the returned
            // LiveData becomes the one isAttachmentReady reads.
            launch(Dispatchers.Main) {
                val result = fileTransferManager.download(attachment)
                result.observe(lifecycleOwner, downloadObserver)
                result.observe(lifecycleOwner, statusObserver)
                downloadLiveData = result
            }
        }
    }

    // Stops and resets the bubble's player; used on lifecycle stop and destroy.
    fun resetPlayer() {
        bubble.mediaPlayer.run {
            stop()
            reset()
        }
    }

    /**
     * checks if the attachment has been set and is ready
     */
    private fun isAttachmentReady(): Boolean {
        // Null before any bind or before the LiveData has a value, so the seek bar treats the
        // attachment as not ready.
        val downloadState = downloadLiveData?.value
        return downloadState == FileTransferManager.DownloadState.Idle ||
                downloadState == FileTransferManager.DownloadState.Completed
    }

    companion object {
        private const val INITIAL_POSITION = 0
    }

    // tint is a color resource id resolved through context for each control; backgrounds that are
    // null are skipped.
    fun applyTint(tint: Int) {
        bubble.messageData.setTextColor(ContextCompat.getColor(context, tint))
        tintDrawable(bubble.audioProgress.thumb, tint, context)
        tintDrawable(bubble.downloadProgress.indeterminateDrawable, tint, context)
        bubble.downloadProgress.background?.let {
            tintDrawable(it, tint, context)
        }
        bubble.downloadFailedButton.background?.let {
            tintDrawable(it, tint, context)
        }
        // Tint is a color resource here, as for the text color above.
        bubble.audioProgress.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, tint))
        tintImageButton(bubble.playButton, tint, context)
        tintImageButton(bubble.pauseButton, tint, context)
        tintImageButton(bubble.downloadButton, tint, context)
        tintImageButton(bubble.downloadFailedButton, tint, context)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        // Cancelling first ends the seeker and download coroutines before the player is reset.
        job.cancel()
        resetPlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun initialize() {
        // A cancelled Job cannot start new children, so a fresh one is created each time the owner
        // is created again.
        job = SupervisorJob()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        // Playback does not continue while the owner is stopped.
        resetPlayer()
    }
}
