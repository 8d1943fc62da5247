package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment
import app.databinding.ViewImageGroupBinding
import app.image.AvatarImageLoader

/**
 * Displays a group of image attachments. The layout of the group is dependent on the number of
 * images passed to it.
 */
class ImageGroupView(context: Context, set: AttributeSet?) : RelativeLayout(context, set, 0, 0) {
    val binding: ViewImageGroupBinding = ViewImageGroupBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shows the overflow count with a '+' sign on [view] if it is greater than zero.
     */
    fun showMoreCount(view: TextView, messageId: Int?, messageCount: Int) {
        // A positive messageId replaces the computed overflow; otherwise the count is what lies
        // beyond the three visible slots, e.g. five attachments give 5 - 3 = 2 and show "+2".
        val count = messageId?.takeIf { it > 0 } ?: messageCount - 3
        // A zero or negative count hides the view, so a view reused from an earlier bind does
        // not keep an old count.
        if (count > 0) {
            view.text = String.format("+%s", count)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Loads the image of [attachmentDTO] into [view].
     *
     * @param view image view being loaded to.
     * @param imageLoader loader used to request the image.
     * @param attachmentDTO image attachment that is being loaded.
     */
    fun loadImage(view: ImageView, imageLoader: AvatarImageLoader, attachmentDTO: Attachment) {
        // The view is made visible even when downloadUrl is null, in which case nothing is loaded
        // into it.
        view.visibility = View.VISIBLE
        attachmentDTO.downloadUrl?.let { Url ->
            val loadImage = imageLoader.loadBitmap(Url, "M")
            // The spinner is started before the request so it animates while the bitmap loads; l
            // supplies the drawable used in place of the image when it cannot be shown.
            val circularProgressDrawable = CircularProgressDrawable(context)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 40f
            circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(context, R.color.action_color))
            circularProgressDrawable.start()
            loadImage
                .placeholder(circularProgressDrawable)
                .error(R.drawable.ic_image_place_holder)
                .into(view)
        }
    }

    /**
     * Sets the image(s) appropriate to the items in [imageUrls].
     * Up to three items will be visible.
     * If [messageId] is positive or there are more than three items, the overflow count is shown.
     */
    fun bindImages(imageUrls: List<Attachment>, imageLoader: AvatarImageLoader, messageId: Int? = null) {
        // An empty list returns without touching visibility, so the view keeps its previous state.
        if (imageUrls.isEmpty()) return
        visibility = View.VISIBLE
        // A count shown on another slot by an earlier bind is hidden; showMoreCount sets the last one.
        binding.imageViewGroup1.moreImageCountTextView.visibility = View.GONE
        binding.imageViewGroup2.moreImageCountTextView.visibility = View.GONE
        // Each branch shows one slot per attachment up to three and sets the overlay from isGif,
        // with the overflow count placed on the last visible slot.
        when (imageUrls.size) {
            1 -> {
                loadImage(binding.imageViewGroup1.imageView, imageLoader, imageUrls[0]) // First image
                binding.imageViewGroup2.root.visibility = View.GONE  // Hide the second
                binding.imageViewGroup3.root.visibility = View.GONE  // Hide the third
                // Only the overlay is set here, so the GIF marker follows the single item shown.
                binding.imageViewGroup1.overlay.visibility = if (imageUrls.first().isGif()) View.VISIBLE else View.GONE
                showMoreCount(binding.imageViewGroup1.moreImageCountTextView, messageId, imageUrls.size)
            }
            2 -> {
                binding.imageViewGroup2.root.visibility = View.VISIBLE
                loadImage(binding.imageViewGroup1.imageView, imageLoader, imageUrls[0]) // First image
                loadImage(binding.imageViewGroup2.imageView, imageLoader, imageUrls[1]) // Second image
                binding.imageViewGroup1.overlay.visibility = if (imageUrls[0].isGif()) View.VISIBLE else View.GONE
                binding.imageViewGroup2.overlay.visibility = if (imageUrls[1].isGif()) View.VISIBLE else View.GONE
                // Slot three is hidden for two items; the overflow count goes on slot two, the
                // last visible one.
                binding.imageViewGroup3.root.visibility = View.GONE  // Hide the third image
                showMoreCount(binding.imageViewGroup2.moreImageCountTextView, messageId, imageUrls.size)
            }
            3 -> {
                binding.imageViewGroup2.root.visibility = View.VISIBLE
                binding.imageViewGroup3.root.visibility = View.VISIBLE
                loadImage(binding.imageViewGroup1.imageView, imageLoader, imageUrls.first()) // First image
                loadImage(binding.imageViewGroup2.imageView, imageLoader, imageUrls[1]) // Second image
                loadImage(binding.imageViewGroup3.imageView, imageLoader, imageUrls[2]) // Third image
                binding.imageViewGroup1.overlay.visibility = if (imageUrls[0].isGif()) View.VISIBLE else View.GONE
                binding.imageViewGroup2.overlay.visibility = if (imageUrls[1].isGif()) View.VISIBLE else View.GONE
                binding.imageViewGroup3.overlay.visibility = if (imageUrls[2].isGif()) View.VISIBLE else View.GONE
                showMoreCount(binding.imageViewGroup3.moreImageCountTextView, messageId, imageUrls.size)
            }
            else -> {
                binding.imageViewGroup2.root.visibility = View.VISIBLE
                binding.imageViewGroup3.root.visibility = View.VISIBLE
                loadImage(binding.imageViewGroup1.imageView, imageLoader, imageUrls.first()) // First image
                loadImage(binding.imageViewGroup2.imageView, imageLoader, imageUrls[1]) // Second image
                loadImage(binding.imageViewGroup3.imageView, imageLoader, imageUrls[2]) // Third image

                binding.imageViewGroup1.overlay.visibility = if (imageUrls[0].isGif()) View.VISIBLE else View.GONE
                binding.imageViewGroup2.overlay.visibility = if (imageUrls[1].isGif()) View.VISIBLE else View.GONE
                binding.imageViewGroup3.overlay.visibility = if (imageUrls[2].isGif()) View.VISIBLE else View.GONE
                showMoreCount(binding.imageViewGroup3.moreImageCountTextView, messageId, imageUrls.size)
            }
        }
    }
}
