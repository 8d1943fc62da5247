/*
 * Binds a video widget row from its settings and optional UI model. Title and description show
 * only when non-blank, the card's horizontal padding depends on withMargins, and the preview image
 * gets a click listener built from the settings. When the UI model is a video model with a
 * thumbnail URL, the preview is sized to a 16:9 box across the screen width and the thumbnail is
 * loaded into it over https.
 */
package app.widget.click

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import android.view.View
import android.widget.TextView
import app.core.dpToPxRounded
import app.core.ensureHttps
import app.image.AvatarImageLoader
import app.ui.viewholder.ChannelViewHolder
import app.ui3.getScreenWidth
import app.widgets.WidgetEntry
import app.widgets.WidgetUiModel
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import kotlin.coroutines.CoroutineContext

class VideoWidgetHolder(
    itemView: View, @JvmField val navigator: AppNavigator, private val imageLoader: AvatarImageLoader,
    private val coroutineCtx: CoroutineContext, private val withMargins: Boolean,
) : ChannelViewHolder(itemView) {

    override fun bindItem(item: WidgetEntry, position: Int) {
        val settings = item.settings as WidgetSettings.VideoWidgetSettings

        // A null or blank title hides the view with GONE so it takes no space; the description
        // below follows the same rule.
        if (!settings.title.isNullOrBlank()) {
            itemView.findViewById<TextView>(R.id.videoWidgetTitle).run {
                visibility = View.VISIBLE
                text = settings.title
            }
        } else {
            itemView.findViewById<TextView>(R.id.videoWidgetTitle).visibility = View.GONE
        }

        if (!settings.description.isNullOrBlank()) {
            itemView.findViewById<TextView>(R.id.videoWidgetDescription).run {
                visibility = View.VISIBLE
                text = settings.description
            }
        } else {
            itemView.findViewById<TextView>(R.id.videoWidgetDescription).visibility = View.GONE
        }

        // With margins the card gets 16 dp of content padding on the left and right, converted and
        // rounded to pixels. Without them, every side is set back to zero.
        if (withMargins) {
            itemView.findViewById<CardView>(R.id.videoWidgetContainer).setContentPadding(16.dpToPxRounded(), 0, 16.dpToPxRounded(), 0)
        } else {
            itemView.findViewById<CardView>(R.id.videoWidgetContainer).setContentPadding(0, 0, 0, 0)
        }

        // The listener is set before the UI model check, so the preview gets it even when no video
        // model is present.
        itemView.findViewById<AppCompatImageView>(R.id.videoWidgetPreviewImage).setOnClickListener(DispatchingClickListener(settings, this))

        val uiModel = item.uiModel
        if (uiModel is WidgetUiModel.VideoWidgetUiModel) {
            val thumbnailUrl = uiModel.thumbnailUrl
            if (!thumbnailUrl.isNullOrBlank()) {
                val screenWidth = itemView.context.getScreenWidth()
                // On a 1080 px wide screen this gives 1080 × 0.5625 = 607.5, which toInt truncates
                // to 607 px.
                val imageHeight = (screenWidth * 0.5625f).toInt() // 16:9 aspect ratio
                itemView.findViewById<AppCompatImageView>(R.id.videoWidgetPreviewImage).layoutParams.height = imageHeight
                imageLoader.loadImage(thumbnailUrl.ensureHttps()).into(itemView.findViewById<AppCompatImageView>(R.id.videoWidgetPreviewImage))
            }
        }
    }

}
