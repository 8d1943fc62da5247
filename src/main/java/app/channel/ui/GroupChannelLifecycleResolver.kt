package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import org.koin.core.scope.Scope

/**
 * Supplies the scoped GroupChannelActivity as the lifecycle owner for injected consumers.
 */
object GroupChannelLifecycleResolver: (Scope, ParametersHolder) -> androidx.lifecycle.w_2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): androidx.lifecycle.w_2 {
        return scope.get<GroupChannelActivity>()
    }
}
