/*
 * Koin definition that builds a SmootherScrollingLinearLayoutManager from the context of the
 * Fragment resolved in the same scope.
 */
package app.timeline

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import androidx.fragment.app.Fragment
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

internal object SmoothLayoutManagerFactory : Function2<Scope, ParametersHolder, SmootherScrollingLinearLayoutManager> {
    override fun invoke(single: Scope, it: ParametersHolder): SmootherScrollingLinearLayoutManager {
        // requireContext throws IllegalStateException if the fragment is not attached.
        return single.get<Fragment>( Fragment::class, null, null ).requireContext().run {
            SmootherScrollingLinearLayoutManager(this)
        }
    }
}
