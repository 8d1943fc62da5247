/*
 * Shows a list of comment attachments in a RecyclerView, using one of two row layouts.
 * getItemViewType puts each attachment into type 1 (an image that is local) or type 2 (everything
 * else). onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder passes
 * the attachment at that position to the holder. The image loader, managers, lifecycle owner and
 * openImageHandler given to the constructor are only handed on to type 1 holders.
 */
package app.feed

import android.view.LayoutInflater
import app.feed.PairListener as Supplier
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.feature.password.AttachmentIntents
import app.image.AvatarImageLoader
import app.sync.FileTransferManager
import app.sync.PreviewManager
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment

class AttachmentAdapter(
    private val imageLoader: AvatarImageLoader,
    private val fileTransferManager: FileTransferManager,
    private val fileSharingManager: AttachmentIntents,
    private val lifecycleOwner: LifecycleOwner,
    private val previewManager: PreviewManager,
    private val openImageHandler: Supplier
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    init {
        // Stable ids come from getItemId, which hashes each attachment's id.
        setHasStableIds(true)
    }

    /**
     * This is a plain property, so assigning a new list calls no notify method here.
     */
    var attachments: List<Attachment> = listOf()

    override fun getItemCount(): Int {
        return attachments.size
    }

    override fun getItemId(position: Int): Long {
        val attachment: Attachment = attachments[position]
        return attachment.id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val attachment: Attachment = attachments[position]
        return attachment.run {
            when {
                // Both checks must pass for the preview layout: an image that is not local gets
                // type 2 and the document row.
                isImage() && isLocal() -> {
                    1
                }
                else -> {
                    2
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FeedViewHolder<Attachment>).bind((attachments[position]))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            // Only this type receives the constructor's collaborators; type 2 holders get just the
            // inflated view.
            1 -> {
                val item = LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_item_comment_attachment_image,
                    parent,
                    false
                )
                AttachmentPreviewViewHolder(
                    item,
                    imageLoader,
                    fileTransferManager,
                    fileSharingManager,
                    lifecycleOwner,
                    previewManager,
                    openImageHandler
                )
            }

            2 -> {
                val item = LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_item_comment_attachment_doc,
                    parent,
                    false
                )
                AttachmentDocsViewHolder(item)
            }

            else -> {
                // getItemViewType only returns 1 or 2.
                throw IllegalArgumentException("Unknown view type")
            }
        }
    }
}
