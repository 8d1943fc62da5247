package app.channel.ui

import android.content.res.ColorStateList
import app.ui3.SpinnerView
import com.quaranix.esa.engage.android.R

internal class LoadingIndicatorBinder(private val sessionProvider: ij.e_2<ChannelFragment>) : (SpinnerView) -> Unit {
    override fun invoke(view: SpinnerView) {
        with(view) {
            id = R.id.channel_activity_loading_indicator
            // Visible only when the current channel id is among the syncing ids; a null set counts
            // as not syncing.
            val fragment = sessionProvider.l()
            val syncingIds = fragment.channelsViewModel.getValue()
                                     .syncingChannelIdsLive
                                     .getValue()
            setVisible(syncingIds?.contains(fragment.channelId) == true)

            // Tints the spinner with the action colour resolved from the view's context.
            imageTintList = ColorStateList.valueOf(c0.a_2.d_2.a(context, R.color.action_color))
        }
    }
}
