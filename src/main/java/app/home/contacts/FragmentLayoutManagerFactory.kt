/*
 * Creates a smooth-scrolling linear layout manager for any BaseFragment passed as the first call
 * parameter, with no orientation argument.
 */
package app.home.contacts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import app.navigation2.BaseFragment

object FragmentLayoutManagerFactory : Function2<Scope, ParametersHolder, SmootherScrollingLinearLayoutManager> {
    /**
     * requireContext throws if the passed fragment is detached.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        SmootherScrollingLinearLayoutManager(
            parameters.elementAt<BaseFragment>(0, BaseFragment::class).requireContext()
        )
}
