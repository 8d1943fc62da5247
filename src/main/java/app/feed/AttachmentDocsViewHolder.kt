/*
 * Shows one feed attachment by passing it to the row's AttachmentDocs view.
 */
package app.feed

import android.view.View
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.views.AttachmentDocs

class AttachmentDocsViewHolder(
    view: View,
) : FeedViewHolder<Any?>(view) {
    override fun bind(item: Any?) {
        // Throws ClassCastException for any item that is not an Attachment.
        val attachment = item as Attachment
        val doc = itemView.findViewById<AttachmentDocs>(R.id.attachmentDoc)
        doc.bindAttachment(attachment)
    }
}
