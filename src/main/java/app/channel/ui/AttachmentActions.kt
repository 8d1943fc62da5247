package app.channel.ui

import com.quaranix.messenger.android.io.persistence.data.Attachment

/**
 * Callbacks for each attachment action offered in the message options menu, and for following an
 * attachment's transfer state.
 */
interface AttachmentActions {
    fun onDownload(attachment: Attachment)
    fun onShare(attachment: Attachment)
    fun observeTransferState(attachment: Attachment)
    fun onCopy(attachment: Attachment)
    fun onCancelDownload(attachment: Attachment)
    fun onCancelUpload(attachment: Attachment)
}
