/*
 * Binds an image widget into a card whose height follows the screen width. bindItem casts the
 * settings to image settings and loads the extra-large document image from a sender-scoped path
 * into the image view with center crop. It then sets the card's horizontal padding from
 * showPadding. A tap opens the widget link only when a URL is set, while a long press always hands
 * the image path to MediaLongClickListener. Both listeners receive this holder, which exposes
 * urlNavigator and appNavigator to them.
 */
package app.widget.click

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.core.dpToPxRounded
import app.image.AvatarImageLoader
import app.navigation2.UrlNavigator
import app.timeline.ActionClickListener2
import app.timeline.MediaLongClickListener
import app.ui.viewholder.ChannelViewHolder
import app.ui3.getScreenWidth
import app.widgets.WidgetEntry
import com.bumptech.glide.RequestBuilder
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

class ImageWidgetHolder(
    itemView: View,
    private val imageLoader: AvatarImageLoader,
    val urlNavigator: UrlNavigator,
    private val navigator: AppNavigator,
    val showPadding: Boolean,
) : ChannelViewHolder(itemView) {

    companion object {
        /**
         * Zero pixels, used for every padding side that stays empty.
         */
        private const val NO_OFFSET = 0
    }

    /** The navigator the long press on the image opens the image with. */
    val appNavigator: AppNavigator
        get() = navigator

    override fun bindItem(widgetEntry: WidgetEntry, position: Int) {
        itemView.apply {
            // The image takes a third of the screen width as its height
            val screenWidth: Int = getScreenWidth(context)
            val imageHeight: Int = (screenWidth * 0.33333333f).toInt()
            // Example: a 1080 px wide screen gives about 360 px; toInt truncates rather than
            // rounds.
            layoutParams.height = imageHeight

            val imageWidgetSettings: WidgetSettings.ImageWidgetSettings =
                widgetEntry.settings as WidgetSettings.ImageWidgetSettings

            // This path goes to the long-press listener, so the long press refers to the same XL
            // image that is loaded below.
            val imageUrl =
                "/web/senders/${imageWidgetSettings.imageSenderId}/documents/${imageWidgetSettings.imageId}?type=XL"

            (imageLoader.loadPlaceholderImage("/web/senders/${imageWidgetSettings.imageSenderId}/documents/${imageWidgetSettings.imageId}?type=XL")
                .centerCrop() as RequestBuilder<*>)
                .into(findViewById<AppCompatImageView>(R.id.imageWidgetImage))

            // Padding is set in both branches because the holder is reused, and an earlier bind
            // may have left other padding.
            if (showPadding) {
                findViewById<CardView>(R.id.imageWidgetContainer).setContentPadding(
                    dpToPxRounded(16),
                    NO_OFFSET,
                    dpToPxRounded(16),
                    NO_OFFSET
                )
            } else {
                findViewById<CardView>(R.id.imageWidgetContainer).setContentPadding(
                    NO_OFFSET,
                    NO_OFFSET,
                    NO_OFFSET,
                    NO_OFFSET
                )
            }

            // A null, empty or whitespace-only URL counts as no link: the indicator is hidden and
            // the click listener cleared, so a recycled card keeps no stale tap.
            if (!imageWidgetSettings.url.isNullOrBlank()) {
                findViewById<AppCompatImageView>(R.id.imageWidgetExternalLinkIndicator).visibility =
                    View.VISIBLE
                findViewById<CardView>(R.id.imageWidgetContainer).setOnClickListener(
                    ActionClickListener2(
                        this@ImageWidgetHolder, imageWidgetSettings
                    )
                )
            } else {
                findViewById<AppCompatImageView>(R.id.imageWidgetExternalLinkIndicator).visibility =
                    View.GONE
                findViewById<CardView>(R.id.imageWidgetContainer).setOnClickListener(null)
            }

            // A new listener replaces the old one on each bind.
            findViewById<CardView>(R.id.imageWidgetContainer).setOnLongClickListener(
                MediaLongClickListener(
                    this@ImageWidgetHolder,
                    imageUrl
                )
            )
        }
    }
}
