package channellist

import jk.a_2
import org.koin.core.scope.Scope

/**
 * The fragment receives the action-mode callbacks, and this reuses the scoped adapter rather than
 * creating another.
 */
class ChannelListControllerFactory : (Scope, a_2) -> ChannelActionModeCallback {
    override fun invoke(scope: Scope, parametersHolder: a_2) = ChannelActionModeCallback(
        channelsAdapter = scope.get(),
        channelListActions = scope.get<DefaultChannelListFragment>(),
        featureManager = scope.get()
    )
}
