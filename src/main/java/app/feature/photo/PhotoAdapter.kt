/*
 * Shows one attachment per page in a single image view. An attachment with a local URI is loaded
 * straight from that file. Otherwise it is fetched from its download URL behind a white spinning
 * placeholder. GIFs go through loadGif and other types through loadImage with a formatted URL, and
 * a load listener marks the attachment dirty once the image is ready. The owner sets the public
 * attachments list, and getItemCount reads its size directly.
 */
package app.feature.photo

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment

import app.core.PreviewUrlBuilder
import app.core.ImageUrlFormatter
import app.image.AvatarImageLoader
import app.observer.ViewClickHandler

class PhotoAdapter(
    val imageLoader: AvatarImageLoader,
    val onImageClickListener: OnImageClickListener,
    val attachmentsImageUrlFormatter: ImageUrlFormatter
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    /**
     * Starts empty and is read by position here and by both load listeners, so it must still hold
     * the bound item when a load finishes.
     */
    var attachments: MutableList<Attachment> = mutableListOf()

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val attachment = attachments[position]

        // Exact string match, so only "image/gif" takes the GIF path, while a null or differently
        // cased type is loaded as a still image.
        if (attachment.originalMimeType == "image/gif") {
            val localUri = attachment.localUri
            if (localUri != null) {
                // Local loads get no placeholder and no listener, so this path never sets the
                // dirty flag.
                imageLoader.loadLocalFile(localUri).into(holder.view.findViewById<ImageView>(R.id.imageView))
            } else {
                val url = attachment.downloadUrl ?: ""
                val imageView: ImageView = holder.view.findViewById<ImageView>(R.id.imageView)
                // The position is captured now because the listener reads the list only later,
                // when the load completes.
                val itemPosition = holder.bindingAdapterPosition

                if (imageView.context != null) {
                    val progressDrawable = CircularProgressDrawable(imageView.context)
                    progressDrawable.strokeWidth = 5f
                    progressDrawable.centerRadius = 70f
                    progressDrawable.setColorSchemeColors(Color.WHITE)
                    progressDrawable.start()
                    // GIFs skip the URL formatter and pass the raw download URL to loadGif.
                    imageLoader.loadGif(url, "")
                        .placeholder(progressDrawable)
                        .listener(GifLoadListener(this, itemPosition))
                        .into(imageView)
                }
            }
        } else {
            val localUri = attachment.localUri
            if (localUri != null) {
                imageLoader.loadLocalFile(localUri).into(holder.view.findViewById<ImageView>(R.id.imageView))
            } else {
                val url = attachment.downloadUrl.orEmpty()
                val imageView: ImageView = holder.view.findViewById<ImageView>(R.id.imageView)
                val itemPosition = holder.bindingAdapterPosition

                val context: Context? = imageView.context
                if (context != null) {
                    val progressDrawable = CircularProgressDrawable(context)
                    progressDrawable.strokeWidth = 5f
                    progressDrawable.centerRadius = 70f
                    progressDrawable.setColorSchemeColors(Color.WHITE)
                    progressDrawable.start()
                    // Still images have their URL run through attachmentsImageUrlFormatter first,
                    // unlike the GIF branch.
                    imageLoader.loadImage(attachmentsImageUrlFormatter.formatUrl(url))
                        .placeholder(progressDrawable)
                        .listener(DrawableLoadListener(this, itemPosition))
                        .into(imageView)
                }
            }
        }

        // Set on every bind, whichever branch ran, so a recycled view gets a new handler.
        holder.view.findViewById<ImageView>(R.id.imageView).setOnClickListener(ViewClickHandler(this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_photo_details, parent, false)
        return PhotoViewHolder(view)
    }

    override fun getItemCount() = attachments.size

    /**
     * Keeps only the root view, so every bind looks up the image view again by id.
     */
    inner class PhotoViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
