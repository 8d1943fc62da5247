/*
 * Shows one pending image upload in a list row as a preview of the local file, a dismiss button
 * and a progress indicator. bind fills in all three each time the row is bound. The image goes
 * through the avatar loader with a placeholder while loading and an error icon if loading fails.
 * Progress display is handed to the base class's bindProgress together with this row's container
 * and bar.
 */
package app.channel.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import app.image.AvatarImageLoader
import app.model.FileUpload
import app.observer.ContactClickListener
import app.sync.ChannelRepository
import app.utils.DimensionUtils
import com.quaranix.esa.engage.android.R

class ImageUploadViewHolder(val imageLoader: AvatarImageLoader,
                            lifecycleOwner: LifecycleOwner,
                            val view: View,
                            val dismissListener: CommentActionListener,
                            fileUploader: ChannelRepository) : UploadViewHolder(view, lifecycleOwner, fileUploader) {

    override fun bind(upload: FileUpload) {
        val context = view.context
        // Crops to fill the view first, then rounds the corners by 8 dp converted to pixels for
        // the current screen density.
        val transformation = com.bumptech.glide.load.MultiTransformation(
            com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(DimensionUtils.dpToPx(context, 8)))
        imageLoader
            .loadLocalFile(upload.localUri)
            .apply(
                com.bumptech.glide.request.RequestOptions().transform(transformation)
                    .placeholder(R.drawable.ic_image)
                    .error(R.drawable.ic_error_outline))
            .into(view.findViewById<ImageView>(R.id.imageUploadImageView))
        val dismissButton = view.findViewById<ImageButton>(R.id.imageUploadDismissButton)
        // The listener is built from this holder and the current upload, and setting it replaces
        // any listener left over from an upload this row showed before.
        dismissButton.setOnClickListener(ContactClickListener(this, upload))
        val progressContainer = view.findViewById<FrameLayout>(R.id.imageUploadProgressBarContainer)
        val progressBar = view.findViewById<ProgressBar>(R.id.imageUploadProgressBar)
        bindProgress(upload, progressContainer, progressBar)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
