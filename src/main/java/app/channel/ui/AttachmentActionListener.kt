/*
 * Callback for an action on a message attachment, handing over both the attachment and the view
 * that shows it.
 */
package app.channel.ui

import app.ui3.AttachmentMessageView
import com.quaranix.messenger.android.io.persistence.data.Attachment

interface AttachmentActionListener {
    fun onAttachmentAction(attachment: Attachment, attachmentMessageView: AttachmentMessageView)
}
