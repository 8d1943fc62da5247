/*
 * Koin factory that supplies the scope's SingleChannelActivity as an ItemEventListener; resolution
 * fails unless it is one.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity

val SingleChannelFactory = { scope: Scope, parameters: ParametersHolder ->
    (scope.get(SingleChannelActivity::class, null, null) as ItemEventListener)
}
