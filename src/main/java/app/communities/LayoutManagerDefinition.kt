/*
 * Provides a SmootherScrollingLinearLayoutManager built on the context of the
 * CommunitiesListFragment in the resolving scope. requireContext throws IllegalStateException if
 * that fragment is not attached.
 */
package app.communities

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

object LayoutManagerDefinition : ((Scope, ParametersHolder) -> SmootherScrollingLinearLayoutManager) {

    override fun invoke(scope: Scope, params: ParametersHolder): SmootherScrollingLinearLayoutManager {
        return SmootherScrollingLinearLayoutManager(
            (scope.get<CommunitiesListFragment>(CommunitiesListFragment::class, null, null) as CommunitiesListFragment).requireContext()
        )
    }
}
