package app.channel.details2

import app.model.Channel2
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import jk.a_2
import mk.b_2

/**
 * Supplies the channel id for the scope from the activity's launch intent.
 */
object ChannelIdFactory : Function2<b_2, a_2, String> {
    override fun invoke(scope: b_2, params: a_2): String {
        // When the extra is absent the id of the default Channel2 instance is used, so this never
        // returns null.
        return scope.c<ChannelSingleDetailsActivity>(ChannelSingleDetailsActivity::class, null, null).intent.getStringExtra(EXTRA_CHANNEL_ID)
            ?: Channel2.CREATOR.defaultInstance().id
    }

    private const val EXTRA_CHANNEL_ID = "channelId"
}
