package channellist

import app.ui3.ChannelDividerDecoration
import jk.a_2
import org.koin.core.scope.Scope

/**
 * Builds the divider from the scoped fragment's context, so it can only be resolved while that
 * fragment is attached.
 */
class ChannelItemDecorationFactory : (Scope, a_2) -> ChannelDividerDecoration {
    override fun invoke(scope: Scope, parametersHolder: a_2) = ChannelDividerDecoration(
        context = scope.get<DefaultChannelListFragment>().requireContext()
    )
}
