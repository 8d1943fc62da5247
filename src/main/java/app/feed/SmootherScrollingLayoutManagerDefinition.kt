/*
 * Koin definition that builds a SmootherScrollingLinearLayoutManager from the scope Fragment's
 * context; requireContext throws if that fragment is not attached.
 */
package app.feed

import androidx.fragment.app.Fragment
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SmootherScrollingLayoutManagerDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    SmootherScrollingLinearLayoutManager(scope.get<Fragment>().requireContext())
}
