/*
 * Wraps the scope's SingleChannelActivity in a ToastPresenter, so it resolves only in a scope that
 * provides that activity.
 */
package app.channel.ui

import app.ui.ToastPresenter
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextHelperFactory : (Scope, ParametersHolder) -> ToastPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ToastPresenter =
            ToastPresenter(scope.get<SingleChannelActivity>())
}
