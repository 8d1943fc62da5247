/*
 * Koin definition exposing the scope's SingleChannelActivity, fetched with no qualifier or
 * parameters, as a LifecycleOwner; the parameters holder is not read.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.LifecycleOwner
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import org.koin.core.scope.Scope

internal object SingleChannelActivityProvider : Function2<Scope, ParametersHolder, LifecycleOwner> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LifecycleOwner {
        return p1.get(SingleChannelActivity::class, null, null) as LifecycleOwner
    }
}
