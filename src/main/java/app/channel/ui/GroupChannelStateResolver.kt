/*
 * Koin definition function that resolves the scope's GroupChannelActivity and returns it as the
 * StringResultListener, so that activity must implement the interface.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import app.feature.password.StringResultListener
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import org.koin.core.scope.Scope

object GroupChannelStateResolver: (Scope, ParametersHolder) -> StringResultListener {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StringResultListener {
        return scope.get<GroupChannelActivity>()
    }
}
