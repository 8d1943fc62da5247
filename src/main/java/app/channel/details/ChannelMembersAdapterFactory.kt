/*
 * Builds the members adapter inside the activity scope, handing it the scoped activity plus two
 * more dependencies that Koin resolves by the constructor's parameter types.
 */
package app.channel.details

import com.quaranix.messenger.android.feature.channel.details.ChannelMembersAdapter
import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChannelMembersAdapterFactory : Function2<Scope, ParametersHolder, ChannelMembersAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelMembersAdapter = ChannelMembersAdapter(
	    scope.get<ChannelGroupDetailsActivity>(),
	    scope.get(),
	    scope.get(),
    )
}
