/*
 * Builds the ChannelActionModeCallback with the adapter and feature manager resolved by type, and
 * the scoped DefaultChannelListFragment acting as channelListActions.
 */
package channellist

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChannelListControllerFactory : (Scope, ParametersHolder) -> ChannelActionModeCallback {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ChannelActionModeCallback(
        channelsAdapter = scope.get(),
        channelListActions = scope.get<DefaultChannelListFragment>(),
        featureManager = scope.get()
    )
}
