/*
 * Bundles a comment with its sender, resolved mentions and attachments as one paged list row.
 */
package app.feed

import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.Comment
import app.paging.ListItem
import app.model.Contact
import app.model.Sender

data class CommentListItem(
        val comment: Comment,
        val sender: Sender,
        val mentions: List<Contact>,
        val attachments: List<Attachment>
) : ListItem<Any>() {

    /**
     * Only the comment's id is exposed as the row content.
     */
    override val content: Any
        get() = comment.id
}
