package app.communities

import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

/**
 * The context is taken from the list fragment, so it must be attached when this is resolved.
 */
object LayoutManagerDefinition : ((mk.b_2, jk.a_2) -> SmootherScrollingLinearLayoutManager) {

    override fun invoke(scope: mk.b_2, params: jk.a_2): SmootherScrollingLinearLayoutManager {
        return SmootherScrollingLinearLayoutManager(
            (scope.c(CommunitiesListFragment::class, null, null) as CommunitiesListFragment).requireContext()
        )
    }
}
