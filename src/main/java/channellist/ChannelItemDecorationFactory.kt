/*
 * Builds the divider decoration for the channel list, taking its context from the
 * DefaultChannelListFragment resolved in the current Koin scope.
 */
package channellist

import org.koin.core.parameter.ParametersHolder
import app.ui3.ChannelDividerDecoration
import org.koin.core.scope.Scope

class ChannelItemDecorationFactory : (Scope, ParametersHolder) -> ChannelDividerDecoration {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ChannelDividerDecoration(
        context = scope.get<DefaultChannelListFragment>().requireContext()
    )
}
