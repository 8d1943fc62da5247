/*
 * Provides a horizontal, non-reversed LinearLayoutManager using the context of the Fragment in the
 * Koin scope. requireContext throws if that fragment is not attached.
 */
package app.feed

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LinearLayoutManagerFactory : (Scope, ParametersHolder) -> LinearLayoutManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LinearLayoutManager = scope.run {
        val context = get<Fragment>().requireContext()
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
}
