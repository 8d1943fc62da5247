/*
 * Provides a SmootherScrollingLinearLayoutManager for the scoped Fragment with reverseLayout and
 * stackFromEnd both on. With reverseLayout, the first adapter item sits at the end of the layout.
 */
package app.feed

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScrollingLayoutManagerFactory : (Scope, ParametersHolder) -> LinearLayoutManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LinearLayoutManager = scope.run {
        SmootherScrollingLinearLayoutManager(
            get<Fragment>().requireContext(),
            reverseLayout = true
        ).apply {
            // stackFromEnd is set after construction because the constructor call here sets only
            // reverseLayout.
            stackFromEnd = true
        }
    }
}
