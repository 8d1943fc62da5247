/*
 * Creates the homepage list's layout manager from the context of the fragment in scope;
 * requireContext throws if that fragment has no context when this runs.
 */
package app.feature.widgets

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

object HomepageLayoutManagerDefinition : (Scope, ParametersHolder) -> SmootherScrollingLinearLayoutManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SmootherScrollingLinearLayoutManager =
        SmootherScrollingLinearLayoutManager(scope.get<HomepageFragment>(HomepageFragment::class, null, null).requireContext())
}
