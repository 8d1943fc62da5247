/*
 * Binds one pending file upload row: it shows the file name, an icon picked from the file's
 * extension and a dismiss button, then hands the progress container and bar to the base class's
 * bindProgress.
 */
package app.channel.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.channel.AttachmentIcons
import app.model.FileUpload
import app.observer.ContactClickListener
import app.sync.ChannelRepository
import attachments.AttachmentTypeResolver
import com.quaranix.esa.engage.android.R

class FileUploadViewHolder(
    view: View,
    lifecycleOwner: LifecycleOwner,
    val dismissListener: CommentActionListener,
    fileUploader: ChannelRepository
) : UploadViewHolder(view, lifecycleOwner, fileUploader) {

    companion object {
        const val DEFAULT_INT = 0
    }

    private val rootView = view

    override fun bind(upload: FileUpload) {
        with(rootView) {
            findViewById<TextView>(R.id.fileUploadFileNameTextView)
                .text = upload.filename ?: ""

            findViewById<ImageButton>(R.id.fileUploadDismissButton)
                .setOnClickListener(ContactClickListener(this@FileUploadViewHolder, upload))

            rootView.findViewById<ImageView>(R.id.fileUploadImageView)
                .setImageResource(
                    AttachmentIcons.getIcon(
                        AttachmentTypeResolver.getAttachmentTypeByExtension(upload.filename)
                    )
                )

            val progressContainer = findViewById<FrameLayout>(R.id.fileUploadProgressBarContainer)
            val progress = findViewById<ProgressBar>(R.id.fileUploadProgressBar)

            bindProgress(upload, progressContainer, progress)
        }
    }
}
