/*
 * Sets up the toolbar spinner's id and action-color tint. It shows the spinner only if the
 * currently syncing channel ids include this screen's channel.
 */
package app.channel.ui

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.ui3.SpinnerView
import org.jetbrains.anko.AnkoContext
import com.quaranix.esa.engage.android.R

internal class LoadingIndicatorBinder(private val sessionProvider: AnkoContext<MessagesActivityBase>) : (SpinnerView) -> Unit {
    override fun invoke(view: SpinnerView) {
        with(view) {
            id = R.id.channel_activity_loading_indicator
            val fragment = sessionProvider.owner
            val syncingIds = fragment.channelsViewModel
                                     .syncingChannelIdsLive
                                     .value
            // The value is read once. A null value hides the spinner, and later changes to the
            // LiveData are not followed here.
            visible = syncingIds?.contains(fragment.channelId) == true

            imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.action_color))
        }
    }
}
