package app.channel.ui

import android.content.Intent
import android.view.View
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity
import org.jetbrains.anko.AnkoContext

/**
 * Clicks on the chat toolbar: kind 0 is the navigation icon (back), kind 1 the title area, which
 * opens the channel's details.
 */
class ToolbarClickListener(private val ui: AnkoContext<MessagesActivityBase>, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val activity = ui.owner
        if (kind == 0) {
            activity.onBackPressedDispatcher.onBackPressed()
        } else if (activity is GroupChannelActivity) {
            activity.startActivity(
                Intent(activity, ChannelGroupDetailsActivity::class.java).putExtra("channelId", activity.channelId)
            )
        } else {
            activity.cache.openChannelDetails(activity.channelId, false)
        }
    }
}
