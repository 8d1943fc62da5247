/*
 * Supplies the channel id for the attachments scope by reading it from the activity's launch
 * intent.
 */
package app.channel.attachments

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.model.Channel

import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity

object ChannelIdDefinition : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, params: ParametersHolder): String {
        val activity = scope.get(ChannelAttachmentsActivity::class, null, null) as ChannelAttachmentsActivity
        val ret = activity.intent.getStringExtra("channelId")
        // If the intent has no channelId extra, the empty channel's id is returned instead of
        // failing resolution.
        return ret ?: Channel.EMPTY.id
    }
}
