package app.channel.details

import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity
import model.Channel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChannelIdProvider : Function2<Scope, DefinitionParameters, String> {
    /**
     * With no "channelId" extra, this falls back to the id of an empty Channel rather than
     * failing.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): String = scope.get<ChannelGroupDetailsActivity>()
            .intent
            .getStringExtra("channelId")
            ?: Channel.CREATOR.empty().id
}
