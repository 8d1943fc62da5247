/*
 * Binds an attachment bubble and keeps it updated from the preview status, when the attachment has
 * a server id, and from its download state. Each bind tears down what the previous bind set up
 * before creating fresh observers, so a recycled holder reacts only to its current message. The
 * holder observes the lifecycle owner: it renews its job on ON_CREATE and cancels the job and
 * channel on ON_DESTROY.
 */
package com.quaranix.messenger.android.feature.channel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.request.target.Target
import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import app.cache.ChannelCache
import app.chat.storage.ChannelMessage
import app.channel.ui.AttachmentStatusObserver
import app.channel.ui.AttachmentActionListener
import app.channel.ui.ItemEventListener
import app.channel.ui.MessageBubbleHolder
import app.channel.ui.DispatchRunnable
import app.errors2.ErrorStateHandler
import app.image.AvatarImageLoader
import app.sync.FileTransferManager
import app.sync.PreviewManager
import app.ui3.AttachmentMessageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlin.coroutines.CoroutineContext

/**
 * ViewHolder for [Attachment] to listen to the status of the loading preview if the file have one
 */
class AttachmentWithPreviewMessageViewHolder(
  context: Context,
  onAvatarClicked: ItemEventListener,
  gifPreviewLoader: AttachmentActionListener,
  val channelId: String,
  private val lifecycleOwner: LifecycleOwner,
  val imageLoader: AvatarImageLoader,
  val errorHandler: ErrorStateHandler,
  timeRenderer: ChannelCache,
  channelType: ChannelType,
  val previewManager: PreviewManager,
  private val fileTransferManager: FileTransferManager,
  private val dispatcher: CoroutineContext
) : MessageBubbleHolder<AttachmentMessageView>(
  context, ContentViewFactory(
    onAvatarClicked,
    gifPreviewLoader,
    context
  ), timeRenderer, channelType
), LifecycleObserver, CoroutineScope {

  companion object {
    const val ZERO = 0
  }

  private var previewStatusData: LiveData<PreviewStatus>? = null

  /**
   * Recreated with UNLIMITED capacity on every bind, so sends to it never suspend.
   */
  var statusChannel: Channel<PreviewStatus>? = null

  /**
   * A Glide target still set from an earlier bind is cleared on the next bind.
   */
  var imageTarget: Target<Drawable>? = null
  private var attachmentData: LiveData<FileTransferManager.DownloadState>? = null

  /**
   * One instance is reused across binds, which lets bind detach it from the previous download
   * LiveData.
   */
  private val attachmentObserver: Observer<Any?> =
    AttachmentStatusObserver(
      this, 1
    )

  /**
   * Replaced on every bind so that cancelling it stops only the previous message's coroutines.
   */
  private var job: Job = SupervisorJob()

  /**
   * Coroutine context for coroutine handling
   */
  override val coroutineContext: CoroutineContext
    get() = dispatcher + job

  @OnLifecycleEvent(Event.ON_CREATE)
  fun initialize() {
    job = SupervisorJob()
  }

  /**
   * Runs after the property initializers above it, so the lifecycle callbacks triggered while
   * registering see initialized fields.
   */
  init {
    lifecycleOwner.lifecycle.addObserver(this)
  }

  override fun bind(model: ChannelMessage?) {
    super.bind(model)

    // Without a message, the previous observers stay attached.
    val message = message ?: return

    view.setAttachment(
      message.attachment
    )

    job.cancel()
    job = SupervisorJob()
    // Removes every observer this owner has on the old preview LiveData, so the old attachment's
    // status cannot reach this view.
    previewStatusData?.removeObservers(lifecycleOwner)
    statusChannel?.cancel()
    // Cancels any image load aimed at this view for the earlier message.
    imageTarget?.run { imageLoader.glide.clear(this) }

    statusChannel = Channel(UNLIMITED)
    // Without a server id, no preview status is observed, and only the processing state and the
    // download state are shown.
    message.attachment.serverId?.run {
      // Falls back to CANNOT_PROCESS when no web socket service is available
      previewStatusData =
        previewManager.observePreviewStatus(channelId, this).apply {
          observe(lifecycleOwner, AttachmentStatusObserver(this@AttachmentWithPreviewMessageViewHolder, 0))
        }
    }
    showProcessing(message.attachment)

    // Must run before the reassignment, or the shared observer would stay on the old download
    // LiveData.
    attachmentData?.removeObserver(attachmentObserver)
    attachmentData = fileTransferManager.observe(message.attachment).apply {
      observe(lifecycleOwner, attachmentObserver)
    }
  }

  fun showProcessing(attachment: Attachment) {
    view.setPreviewStatus(
      com.quaranix.messenger.android.views.ProcessingStatus.PROCESSING
    )
    // Runs after the view's pending work, with the PROCESSING status already shown.
    view.post(DispatchRunnable(this, attachment))
  }

  @OnLifecycleEvent(Event.ON_DESTROY)
  fun clear() {
    job.cancel()
    statusChannel?.cancel()
  }
}
