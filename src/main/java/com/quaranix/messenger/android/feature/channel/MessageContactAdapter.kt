/*
 * Paged adapter for a channel's messages. getItemViewType sorts each item into one of five row
 * types by its message class and attachment content type. onCreateViewHolder builds the matching
 * holder and wires tap and long-press handlers on bubble holders, and onBindViewHolder hands the
 * item to whichever holder kind it got. The companion's predicates decide which attachment actions
 * a transfer state allows. DIFF lets the paged list match rows by message id and rebind them when
 * the items differ.
 */
package com.quaranix.messenger.android.feature.channel

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cache.ChannelCache
import app.channel.ui.AttachmentActionListener
import app.channel.ui.AttachmentMenuOptions
import app.channel.ui.AttachmentMessageItem
import app.channel.ui.AttachmentTransferBinder
import app.channel.ui.ItemEventListener
import app.channel.ui.MessageBubbleHolder
import app.channel.ui.MessageTextRenderer
import app.channel.ui.MessagesActivityBase
import app.channel.ui.TextMessageViewHolder
import app.chat.storage.ChannelMessage
import app.chat.storage.ChannelMessageBase
import app.chat.storage.NotificationMessage
import app.errors2.ErrorStateHandler
import app.feature.password.StringResultListener
import app.image.AvatarImageLoader
import app.messaging.NotificationTextRenderer
import app.navigation2.FeatureManager
import app.sync.FileTransferManager
import app.sync.PreviewManager
import app.ui3.AttachmentMessageView
import app.viewmodel.callbacks.TaskRunnable
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import io.noties.markwon.Markwon
import kotlin.coroutines.CoroutineContext

/**
 * The message list of a channel screen: text, voice, attachment-with-preview and file messages,
 * plus system notifications. Taps on an attachment run the action its transfer state allows; a
 * long press opens the message options.
 */
class MessageContactAdapter(
    private val onAvatarClicked: ItemEventListener,
    private val onLinkClicked: StringResultListener,
    val fragmentManager: FragmentManager,
    private val messageRenderer: NotificationTextRenderer,
    private val channelId: String,
    private val context: Context,
    val fileTransferManager: FileTransferManager,
    private val previewManager: PreviewManager,
    private val featureManager: FeatureManager,
    val lifecycleOwner: LifecycleOwner,
    val glide: AvatarImageLoader,
    private val errorHandler: ErrorStateHandler,
    private val timeRenderer: ChannelCache,
    private val channelType: ChannelType,
    private val attachmentPreviewManager: PreviewManager,
    private val dispatcher: CoroutineContext,
    val listener: MessagesActivityBase
) : PagedListAdapter<ChannelMessageBase, RecyclerView.ViewHolder>(DIFF), AttachmentActionListener {

    /**
     * The type values only need to be distinct; an unknown type falls through to the text holder.
     */
    companion object {
        private const val TYPE_NOTIFICATION = 0
        private const val TYPE_TEXT = 1
        private const val TYPE_VOICE = 2
        private const val TYPE_PREVIEW = 3
        private const val TYPE_FILE = 4

        private val DIFF = object : DiffUtil.ItemCallback<ChannelMessageBase>() {
            // Rows are the same message when ids match. Contents use equals, so any field change
            // rebinds the row.
            override fun areItemsTheSame(oldItem: ChannelMessageBase, newItem: ChannelMessageBase) =
                oldItem.message.id == newItem.message.id

            override fun areContentsTheSame(oldItem: ChannelMessageBase, newItem: ChannelMessageBase) =
                oldItem == newItem
        }

        /**
         * Only the Indeterminate state counts as an upload in progress.
         */
        fun isUploading(state: FileTransferManager.DownloadState?): Boolean =
            state is FileTransferManager.DownloadState.Indeterminate

        /**
         * Failed, Other and Stopped allow a new download; every other state, null included, does
         * not.
         */
        fun canDownload(state: FileTransferManager.DownloadState?): Boolean =
            state == FileTransferManager.DownloadState.Failed ||
                state == FileTransferManager.DownloadState.Other ||
                state == FileTransferManager.DownloadState.Stopped

        /**
         * Completed, or Idle for an attachment already on the device. Example: an Idle attachment
         * that is not local cannot be shared.
         */
        fun canShare(state: FileTransferManager.DownloadState?, attachment: Attachment): Boolean =
            state == FileTransferManager.DownloadState.Completed ||
                (state == FileTransferManager.DownloadState.Idle && attachment.isLocal())

        /**
         * True for a text-only message that is not yet deleted.
         */
        fun allowsDeleteOnly(message: ChannelMessage): Boolean =
            message.attachment == Attachment.EMPTY && !message.message.deleted
    }

    val settings: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * One Markwon instance is shared by every text holder this adapter creates.
     */
    private val markwon: Markwon = Markwon.create(context)

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Null placeholders from the paged list, and any item that is neither a ChannelMessage nor
        // a NotificationMessage, get the text type.
        if (item !is ChannelMessage) return if (item is NotificationMessage) TYPE_NOTIFICATION else TYPE_TEXT
        val attachment = item.attachment
        return when {
            // Order matters: voice is checked before images and video. An image or video gets the
            // preview type; any other attachment, such as a document, gets the file type.
            attachment == Attachment.EMPTY -> TYPE_TEXT
            attachment.contentType == AttachmentType.VOICE_MESSAGE -> TYPE_VOICE
            attachment.isImage() || attachment.contentType == AttachmentType.VIDEO -> TYPE_PREVIEW
            else -> TYPE_FILE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_NOTIFICATION -> MessageTextRenderer(parent.context, messageRenderer)
            TYPE_VOICE -> VoiceMessageViewHolder(
                parent.context, onAvatarClicked, fileTransferManager, lifecycleOwner,
                onLinkClicked, glide, timeRenderer, channelType, dispatcher
            )
            TYPE_PREVIEW -> AttachmentWithPreviewMessageViewHolder(
                parent.context, onAvatarClicked, this, channelId, lifecycleOwner, glide,
                errorHandler, timeRenderer, channelType, attachmentPreviewManager, fileTransferManager, dispatcher
            )
            TYPE_FILE -> AttachmentMessageItem(
                parent.context, onAvatarClicked, glide, lifecycleOwner, fileTransferManager, timeRenderer, channelType
            )
            else -> TextMessageViewHolder(
                parent.context, onAvatarClicked, messageRenderer, onLinkClicked, timeRenderer, channelType, markwon
            )
        }.also { holder ->
            if (holder is MessageBubbleHolder<*>) {
                // Only preview and file rows react to a tap, each tap running a new
                // AttachmentTransferBinder.
                if (viewType == TYPE_PREVIEW || viewType == TYPE_FILE) holder.view.setOnClickListener { AttachmentTransferBinder(holder, this).invoke() }
                // Returning true consumes the long press, so no tap follows it.
                holder.view.setOnLongClickListener {
                    // The returned LiveData, when present, is observed with an empty observer
                    // bound to lifecycleOwner, which keeps it active while the owner is started.
                    AttachmentMenuOptions(holder, this).invoke()?.observe(lifecycleOwner, Observer { })
                    true
                }
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Bubble holders get the item as a nullable ChannelMessage, so a null placeholder passes
        // through as null.
        when (holder) {
            is MessageBubbleHolder<*> -> holder.bind(item as ChannelMessage?)
            is MessageTextRenderer -> holder.bind(item)
        }
    }

    /**
     * A tap on a GIF preview loads and plays the animation in place.
     */
    override fun onAttachmentAction(attachment: Attachment, attachmentMessageView: AttachmentMessageView) {
        TaskRunnable(attachment, this, attachmentMessageView).run()
    }

    /** Once the delete dialog closes no row stays marked: the rows are drawn again. */
    fun clearSelection() {
        // Rebinds every row with no diff and no animations.
        notifyDataSetChanged()
    }
}
