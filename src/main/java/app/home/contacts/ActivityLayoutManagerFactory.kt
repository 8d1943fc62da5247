/*
 * Creates a smooth-scrolling linear layout manager for the scoped fragment's activity, passing no
 * orientation argument, and is registered under the "ColleaguesLayoutManager" name.
 */
package app.home.contacts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

object ActivityLayoutManagerFactory : Function2<Scope, ParametersHolder, SmootherScrollingLinearLayoutManager> {
    /**
     * requireActivity throws if the fragment is not attached.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        SmootherScrollingLinearLayoutManager(
            scope.get<HomeContactsListFragment>(HomeContactsListFragment::class, null, null).requireActivity(),
        )
}
