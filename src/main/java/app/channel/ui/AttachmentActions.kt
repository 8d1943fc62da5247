package app.channel.ui

import com.quaranix.messenger.android.io.persistence.data.Attachment

/**
 * Callbacks for each attachment action offered in the message options menu.
 */
interface AttachmentActions {
    fun onDownload(attachment: Attachment)
    fun onShare(attachment: Attachment)
    fun onDelete(attachment: Attachment)
    fun onCopy(attachment: Attachment)
    fun onCancelDownload(attachment: Attachment)
    fun onCancelUpload(attachment: Attachment)
}
