/*
 * RecyclerView adapter for a list of file uploads. Callers hand each new list to
 * submitAttachments, which diffs it against the current one and tells the RecyclerView what
 * changed. getItemViewType chooses an image layout for content types the preview manager can
 * handle and a plain file layout otherwise, and onCreateViewHolder builds the matching holder.
 * Each holder gets the lifecycle owner, dismiss listener and repository so it can show upload
 * progress.
 */
package app.channel.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.AvatarImageLoader
import app.model.FileUpload
import app.sync.ChannelRepository
import app.sync.PreviewManager
import com.quaranix.esa.engage.android.R

class UploadAdapter(
    val imageLoader: AvatarImageLoader,
    val dismissFileUploadListener: CommentActionListener,
    val previewManager: PreviewManager,
    val fileUploader: ChannelRepository,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list currently shown; replace it only through submitAttachments, so that the
     * RecyclerView is notified.
     */
    var attachments: List<FileUpload> = emptyList()

    fun submitAttachments(attachments: List<FileUpload>): Int {
        // Returns the old size when the list grew and -1 otherwise. For example, growing from 2
        // items to 3 gives 2, from 0 to 1 gives 0, and 3 to 3 or 3 to 2 gives -1.
        val insertPos =
            if (attachments.size > this.attachments.size) {
                this.attachments.size
            } else {
                -1
            }
        // The diff runs against the old list, which stays in place until after the updates are
        // dispatched; move detection is on.
        DiffUtil.calculateDiff(MessageDiffCallback(this.attachments, attachments), true).dispatchUpdatesTo(AdapterListUpdateCallback(this))
        // When items were added after existing ones, the previous last item is rebound too; growth
        // from 2 to 3 rebinds position 1. A list that started empty has nothing to rebind.
        if (insertPos > 0) {
            notifyItemChanged(insertPos - 1)
        }
        this.attachments = attachments
        return insertPos
    }

    // 0 when the content type has preview capabilities, otherwise 1 (plain file layout)
    override fun getItemViewType(position: Int) =
        if (attachments[position].contentType?.let { previewManager.getCapabilitiesForType(it).isNotEmpty() } == true) 0 else 1

    override fun getItemCount() = attachments.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder from onCreateViewHolder must extend UploadViewHolder, because binding casts
        // to it.
        val attachment: FileUpload = attachments[position]
        (holder as UploadViewHolder).bind(attachment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Type 1 gets the plain file layout, and any other type, in practice 0, gets the image
        // layout.
        return if (viewType == 1) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_item_file_upload, parent, false)
            FileUploadViewHolder(itemView, lifecycleOwner, dismissFileUploadListener, fileUploader)
        } else {
            val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_item_image_upload, parent, false)
            ImageUploadViewHolder(
                imageLoader,
                lifecycleOwner,
                itemView,
                dismissFileUploadListener,
                fileUploader
            )
        }
    }
}
