/*
 * Creates a smooth-scrolling linear layout manager for the scoped fragment's activity, registered
 * under the "NewColleaguesLayoutManager" name.
 */
package app.home.contacts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

object ColleaguesLayoutManagerFactory : Function2<Scope, ParametersHolder, SmootherScrollingLinearLayoutManager> {
    /**
     * RecyclerView.HORIZONTAL is the only difference from ActivityLayoutManagerFactory, which
     * passes no orientation; requireActivity throws if the fragment is detached.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        SmootherScrollingLinearLayoutManager(
            scope.get<HomeContactsListFragment>(HomeContactsListFragment::class, null, null).requireActivity(),
            RecyclerView.HORIZONTAL
        )
}
