/*
 * Builds the message options menu for the message bound to a bubble holder, as LiveData that
 * follows that message's attachment transfer state. Each call creates six ItemOption values, each
 * with its own click callback bound to the adapter and the message. Every transfer state from the
 * adapter's FileTransferManager is handed to MessageOptionsProvider.apply together with all six
 * options. Each result is then passed through a SwitchFunction built on the adapter's fragment
 * manager.
 */
package app.channel.ui

import androidx.lifecycle.map
import androidx.lifecycle.LiveData
import app.viewmodel.callbacks.SwitchFunction
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter

class AttachmentMenuOptions(
    private val owner: MessageBubbleHolder<*>,
    private val adapter: MessageContactAdapter
) : () -> LiveData<*>? {
    override fun invoke(): LiveData<*>? {
        // With no message bound to the holder there is nothing to offer, so no menu LiveData is
        // built and the caller gets null.
        val message = owner.message ?: return null
        val fragmentManager = adapter.fragmentManager

        val downloadOption = ItemOption(
            R.string.state_download,
            R.drawable.ic_download_message_attachment,
            clickCallback = AttachmentDismissHandler(adapter, message)
        )
        val copyOption = ItemOption(
            R.string.shared_copy_to_clipboard,
            R.drawable.ic_copy_message_text,
            clickCallback = AttachmentFileOpener(message)
        )

        val shareOption = ItemOption(
            R.string.shared_share_attachment,
            R.drawable.ic_share_message_media,
            clickCallback = ContactAdapterAttachAction(adapter, message)
        )

        val cancelDownload = ItemOption(
            R.string.fetch_notification_download_cancel,
            R.drawable.ic_cancel_loading_attachment,
            clickCallback = ContactAdapterRefreshAction(adapter, message)
        )

        val cancelUpload = ItemOption(
            R.string.state_upload_cancel,
            R.drawable.ic_cancel_loading_attachment,
            clickCallback = ContactAdapterUpdateAction(adapter, message)
        )

        // Only this option passes a style, the delete variant of the bottom-sheet option.
        val deleteOption = ItemOption(
            R.string.shared_delete,
            R.drawable.ic_delete_message,
            R.style.BottomSheetOption_Delete,
            clickCallback = UnreadCountUpdater(adapter, message)
        )

        // The options are built once per call and reused for every state change; only the mapping
        // runs again on each new transfer state.
        val states = adapter.fileTransferManager.observe(message.attachment)
        val opts = states.map(MessageOptionsProvider(
                adapter, message,
                copyOption, deleteOption, downloadOption,
                cancelUpload, cancelDownload, shareOption
            )::apply)
        // LiveData.map runs its function only while the result has an active observer, so neither
        // mapping does any work until the caller observes the returned LiveData.
        return opts.map { SwitchFunction(fragmentManager).apply(it) }
    }
}
