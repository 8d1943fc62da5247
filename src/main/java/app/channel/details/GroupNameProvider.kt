package app.channel.details

import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GroupNameProvider : Function2<Scope, DefinitionParameters, String> {
    /**
     * A missing "groupName" extra gives an empty name.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = scope.get<ChannelGroupDetailsActivity>().intent.getStringExtra("groupName") ?: ""
}
