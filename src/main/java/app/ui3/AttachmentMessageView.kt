package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.databinding.MessagingAttachmentMessageViewBinding
import app.model.Contact
import app.observer.ViewClickHandler
import app.sync.FileTransferManager
import app.util.RecyclerViewUtils
import com.bumptech.glide.load.Transformation
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.views.AttachmentInfoView
import com.quaranix.messenger.android.views.ProcessingStatus

/**
 * Chat row for an attachment: an image preview (with a play button for GIFs) above the file info
 * with its download controls. A tap on the preview goes to imageEventListener.
 */
class AttachmentMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    eventListenerWithTracking: (Contact) -> Unit = {},
    onLinkClicked: (String) -> Unit = {},
    private val imageEventListener: (Attachment, AttachmentMessageView) -> Unit = { _, _ -> }
) : AttachmentMessageBubble2(context, attrs, eventListenerWithTracking, onLinkClicked) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val binding: MessagingAttachmentMessageViewBinding =
        MessagingAttachmentMessageViewBinding.inflate(LayoutInflater.from(context), messageBubble, true)

    val attachmentImage: AppCompatImageView = binding.attachmentImage

    val attachmentInfo: AttachmentInfoView = binding.attachmentInfo

    val gifPlayButton: ImageView = binding.rootView.findViewById(R.id.gifPlayButton)!!

    /**
     * Shown in the preview while the image loads.
     */
    val placeHolder: Drawable =
        ColorDrawable(ContextCompat.getColor(context, R.color.other_message_with_attachment_bubble_background_color))

    private var attachment: Attachment = Attachment.EMPTY

    init {
        attachmentImage.setOnClickListener(ViewClickHandler(this))
    }

    fun getAttachment(): Attachment = attachment

    fun setAttachment(attachment: Attachment) {
        this.attachment = attachment
        attachmentInfo.attachment = attachment
    }

    fun setFileTransferStatus(state: FileTransferManager.DownloadState) {
        attachmentInfo.fileTransferStatus = state
    }

    /**
     * While the server builds the preview the image shows the placeholder; when it failed the
     * file info stands in for the preview.
     */
    fun setPreviewStatus(status: ProcessingStatus) {
        when (status) {
            ProcessingStatus.PROCESSING -> {
                attachmentImage.setImageDrawable(placeHolder)
                attachmentImage.visibility = View.VISIBLE
            }
            ProcessingStatus.SUCCESS -> attachmentImage.visibility = View.VISIBLE
            ProcessingStatus.FAILED -> {
                attachmentImage.visibility = View.GONE
                attachmentInfo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rounded corners for previews shown as images; square ones for the rest.
     */
    fun createCornerTransformation(cornerEnabled: Boolean): Transformation<Bitmap> =
        RecyclerViewUtils.createCornerTransformation(if (cornerEnabled) dpToPx(14) else 0)

    fun onPreviewClicked(attachment: Attachment, view: AttachmentMessageView) {
        imageEventListener(attachment, view)
    }
}
