/*
 * Groups one comment with its sender, which may be null, and its attachment list.
 */
package app.database.dao

import app.model.Sender
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.Comment

data class CommentAttachmentSender(
    val comment: Comment,
    val sender: Sender?,
    val attachments: List<Attachment>
)
