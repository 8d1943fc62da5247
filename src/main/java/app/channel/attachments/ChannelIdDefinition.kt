package app.channel.attachments

import app.di.resolveInScope
import app.model.Channel

import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity

/**
 * Supplies the channel id from the scoped activity's intent.
 */
object ChannelIdDefinition : (mk.b_2, jk.a_2) -> String {
    override fun invoke(scope: mk.b_2, params: jk.a_2): String {
        val activity = resolveInScope(
            scope,
            "\$this\$scoped",
            params,
            "it",
            ChannelAttachmentsActivity::class.java,
            null,
            null
        ) as ChannelAttachmentsActivity
        val ret = activity.intent.getStringExtra("channelId")
        // A missing extra yields the empty channel's id instead of null, so the view model always
        // gets a String.
        return ret ?: Channel.EMPTY.id
    }
}
