package app.home.contacts

import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

object ActivityLayoutManagerFactory : Function2<mk.b_2, jk.a_2, SmootherScrollingLinearLayoutManager> {
    /**
     * Uses the hosting activity, not the fragment, as context, so the fragment must be attached
     * when this single is first resolved.
     */
    override operator fun invoke(scope: mk.b_2, parameters: jk.a_2) =
        SmootherScrollingLinearLayoutManager(
            scope.c(HomeContactsListFragment::class, null, null).requireActivity(),
        )
}
