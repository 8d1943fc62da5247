package app.feature.widgets

import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

object HomepageLayoutManagerDefinition : (mk.b_2, jk.a_2) -> SmootherScrollingLinearLayoutManager {
    /**
     * Requires the fragment to be attached, since requireContext throws otherwise.
     */
    override fun invoke(scope: mk.b_2, parameters: jk.a_2): SmootherScrollingLinearLayoutManager =
        SmootherScrollingLinearLayoutManager(scope.c<HomepageFragment>(HomepageFragment::class, null, null).requireContext())
}
