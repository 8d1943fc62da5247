/*
 * Supplies the "ChannelId" string for the activity scope by reading the channelId extra from the
 * scoped activity's intent.
 */
package app.channel.details

import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity
import app.model.Channel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChannelIdProvider : Function2<Scope, ParametersHolder, String> {
    /**
     * Falls back to Channel.EMPTY's id, so this definition never yields null.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): String = scope.get<ChannelGroupDetailsActivity>()
            .intent
            .getStringExtra("channelId")
            ?: Channel.EMPTY.id
}
