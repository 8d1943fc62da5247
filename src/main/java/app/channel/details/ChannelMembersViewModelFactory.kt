/*
 * Creates ChannelMemberActionsViewModel for the activity scope; its three constructor arguments
 * are each looked up from the scope by their inferred parameter types, in declaration order.
 */
package app.channel.details

import app.feature.password.ChannelMemberActionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChannelMembersViewModelFactory : Function2<Scope, ParametersHolder, ChannelMemberActionsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChannelMemberActionsViewModel(
	    scope.get(),
	    scope.get(),
	    scope.get(),
    )
}
