/*
 * Koin definition function that resolves the scope's GroupChannelActivity and returns it as the
 * LifecycleOwner, ignoring the parameters holder.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import org.koin.core.scope.Scope

object GroupChannelLifecycleResolver: (Scope, ParametersHolder) -> androidx.lifecycle.LifecycleOwner {
    override fun invoke(scope: Scope, parameters: ParametersHolder): androidx.lifecycle.LifecycleOwner {
        return scope.get<GroupChannelActivity>()
    }
}
