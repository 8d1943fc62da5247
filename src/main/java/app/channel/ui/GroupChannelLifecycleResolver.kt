package app.channel.ui

import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import org.koin.core.scope.Scope

/**
 * Supplies the scoped GroupChannelActivity as the lifecycle owner for injected consumers.
 */
object GroupChannelLifecycleResolver: (Scope, jk.a_2) -> androidx.lifecycle.w_2 {
    override fun invoke(scope: Scope, parameters: jk.a_2): androidx.lifecycle.w_2 {
        return scope.get<GroupChannelActivity>()
    }
}
