/*
 * Turns a click on a channel row into navigation that opens that item's channel without recreating
 * the home activity.
 */
package channellist

import app.model.ChannelItem
import com.quaranix.messenger.android.feature.AppNavigator

class ChannelClickNavigator(private val navigator: AppNavigator) : ChannelClickListener {
    override fun onChannelClick(channelItem: ChannelItem) {
        navigator.openChannel(channelItem.channel.getChannel(), recreateHomeActivity = false)
    }
}
