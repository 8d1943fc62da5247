package channellist

import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import jk.a_2
import org.koin.core.scope.Scope

/**
 * Needs an attached fragment, since requireContext throws when the fragment has no context.
 */
class ChannelLayoutManagerFactory : (Scope, a_2) -> SmootherScrollingLinearLayoutManager {
    override fun invoke(scope: Scope, parametersHolder: a_2) = SmootherScrollingLinearLayoutManager(scope.get<DefaultChannelListFragment>().requireContext())
}
