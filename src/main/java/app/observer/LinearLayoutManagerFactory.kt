/*
 * Supplies the list's LinearLayoutManager as a SmootherScrollingLinearLayoutManager on the
 * fragment's context; requireContext throws if the fragment is not attached when this is first
 * resolved.
 */
package app.observer

import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LinearLayoutManagerFactory : Function2<Scope, ParametersHolder, LinearLayoutManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LinearLayoutManager {
        return SmootherScrollingLinearLayoutManager(p1.get<AllAppsFragment>().requireContext())
    }
}
