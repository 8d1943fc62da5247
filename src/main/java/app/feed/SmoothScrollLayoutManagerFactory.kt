/*
 * Provides a SmootherScrollingLinearLayoutManager given only the scoped Fragment's context, so its
 * other constructor options keep their defaults. requireContext throws if the fragment is
 * detached.
 */
package app.feed

import androidx.fragment.app.Fragment
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SmoothScrollLayoutManagerFactory :
    (Scope, ParametersHolder) -> SmootherScrollingLinearLayoutManager {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SmootherScrollingLinearLayoutManager =
        scope.run {
            SmootherScrollingLinearLayoutManager(get<Fragment>().requireContext())
        }
}
