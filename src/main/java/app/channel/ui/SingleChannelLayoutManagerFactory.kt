/*
 * Koin factory that builds a SmootherScrollingLinearLayoutManager on the SingleChannelActivity
 * from the scope. It uses reverseLayout, so adapter position 0 is placed at the end edge, and it
 * also sets stackFromEnd.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

internal object SingleChannelLayoutManagerFactory : Function2<Scope, ParametersHolder, SmootherScrollingLinearLayoutManager> {
    override fun invoke(scope: Scope, _parametersHolder: ParametersHolder): SmootherScrollingLinearLayoutManager {
        return SmootherScrollingLinearLayoutManager(scope.get(SingleChannelActivity::class, null, null), reverseLayout = true)
                .apply { stackFromEnd = true }
    }
}
