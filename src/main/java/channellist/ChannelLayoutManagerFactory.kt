/*
 * Creates the smooth-scrolling linear layout manager for the channel list; its context comes from
 * the scoped DefaultChannelListFragment, so the fragment must already have one.
 */
package channellist

import org.koin.core.parameter.ParametersHolder
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.scope.Scope

class ChannelLayoutManagerFactory : (Scope, ParametersHolder) -> SmootherScrollingLinearLayoutManager {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = SmootherScrollingLinearLayoutManager(scope.get<DefaultChannelListFragment>().requireContext())
}
