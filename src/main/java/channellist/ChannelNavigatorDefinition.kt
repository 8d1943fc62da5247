/*
 * Koin definition that builds a ChannelClickNavigator around the navigator of the
 * DefaultChannelListFragment resolved from the same scope.
 */
package channellist

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChannelNavigatorDefinition : (Scope, ParametersHolder) -> ChannelClickNavigator {
    override fun invoke(scope: Scope, params: ParametersHolder): ChannelClickNavigator {
        return ChannelClickNavigator(scope.get<DefaultChannelListFragment>().navigator)
    }
}
