/*
 * Binds a feed row to one attachment shown with a preview. Each bind hands the holder's managers,
 * lifecycle owner and image-open handler to the row's AttachmentWithPreview, loads the preview
 * from the download URL, sets the GIF play button's visibility and sets the container's click
 * listener.
 */
package app.feed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.channel.ui.ClickActionListener
import app.feature.password.AttachmentIntents
import app.image.AvatarImageLoader
import app.sync.FileTransferManager
import app.sync.PreviewManager
import app.widget.click.DispatchingClickListener
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.views.AttachmentWithPreview

class AttachmentPreviewViewHolder(
    view: View,
    private val imageLoader: AvatarImageLoader,
    private val fileTransferManager: FileTransferManager,
    private val fileSharingManager: AttachmentIntents,
    private val lifecycleOwner: LifecycleOwner,
    private val previewManager: PreviewManager,
    private val openImageHandler: PairListener,
) : FeedViewHolder<Any?>(view) {

    override fun bind(item: Any?) {
        val attachment = item as Attachment
        val attachmentWithPreview = itemView.findViewById<AttachmentWithPreview>(R.id.attachmentPreview)
        // These are assigned on every bind, before any loadPreview call below, so a recycled view
        // always carries this holder's collaborators.
        attachmentWithPreview.fileTransferManagerAttachment = fileTransferManager
        attachmentWithPreview.fileSharingManagerAttachment = fileSharingManager
        attachmentWithPreview.lifecycleOwnerAttachment = lifecycleOwner
        attachmentWithPreview.previewManagerAttachment = previewManager
        attachmentWithPreview.mOpenImageHandler = openImageHandler
        // Without a download URL nothing is loaded and the GIF button is hidden, so a listener
        // left from a previous bind cannot be reached.
        attachment.downloadUrl?.let {
            // Both branches load the same preview. Only GIFs also get a play-button listener,
            // built from the view, the URL and the image loader.
            if (attachment.isGif()) {
                val gifPlay = attachmentWithPreview.findViewById<TextView>(R.id.gifPlayButton)
                gifPlay.setOnClickListener(ClickActionListener(attachmentWithPreview, it, imageLoader))
                attachmentWithPreview.loadPreview(it, imageLoader)
            } else {
                attachmentWithPreview.loadPreview(it, imageLoader)
            }
            val gifPlay = attachmentWithPreview.findViewById<TextView>(R.id.gifPlayButton)
            // A non-GIF that has a URL hides the button too, so the button shows only for a GIF
            // with a URL.
            gifPlay.visibility = if (attachment.isGif()) View.VISIBLE else View.GONE
        } ?: run {
            attachmentWithPreview.findViewById<TextView>(R.id.gifPlayButton).visibility = View.GONE
        }
        // This listener is replaced on every bind, so a tap on the container always refers to the
        // attachment bound last.
        attachmentWithPreview.findViewById<ConstraintLayout>(R.id.attachmentPreviewImageContainer).setOnClickListener(
            DispatchingClickListener(
                attachment,
                attachmentWithPreview
            )
        )
    }
}
