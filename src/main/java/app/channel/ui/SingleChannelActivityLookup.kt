/*
 * Koin definition exposing the scope's SingleChannelActivity, fetched with no qualifier or
 * parameters, as a StringResultListener; the cast throws if the activity does not implement that
 * type.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import app.feature.password.StringResultListener
import org.koin.core.scope.Scope

internal object SingleChannelActivityLookup : Function2<Scope, ParametersHolder, StringResultListener> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StringResultListener {
        return p1.get(SingleChannelActivity::class, null, null) as StringResultListener
    }
}
