/*
 * Koin factory that creates a SmootherScrollingLinearLayoutManager with the scoped
 * DocumentsAppFragment's context. requireContext throws if that fragment is not attached when this
 * runs.
 */
package app.documents

import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LayoutManagerFactory : (Scope, ParametersHolder) -> SmootherScrollingLinearLayoutManager {

    override fun invoke(scope: Scope, params: ParametersHolder): SmootherScrollingLinearLayoutManager {
        return SmootherScrollingLinearLayoutManager(scope.get<DocumentsAppFragment>().requireContext())
    }
}
