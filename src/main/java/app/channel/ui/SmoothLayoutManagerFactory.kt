/*
 * Creates a new SmootherScrollingLinearLayoutManager on every call, bound to the Activity in the
 * Koin scope, with reverseLayout and mirrored both enabled.
 */
package app.channel.ui

import android.app.Activity
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SmoothLayoutManagerFactory : (Scope, ParametersHolder) -> SmootherScrollingLinearLayoutManager {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SmootherScrollingLinearLayoutManager =
        SmootherScrollingLinearLayoutManager(
            context = scope.get<Activity>(),
            reverseLayout = true,
            mirrored = true
        )
}
