/*
 * Builds a MessageContactAdapter from a Koin scope, resolving each argument by type except the
 * fragment manager, which comes from the scoped SingleChannelActivity.
 */
package app.channel.ui

import com.quaranix.messenger.android.feature.channel.MessageContactAdapter
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MessageContactAdapterFactory : Function2<Scope, ParametersHolder, MessageContactAdapter> {
    /**
     * Nothing is read from params; the named qualifiers select the ChannelId and ApiDispatcher
     * bindings, and the argument order must match the adapter's constructor.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = MessageContactAdapter(
        scope.get(),
        scope.get(),
        scope.get<SingleChannelActivity>().supportFragmentManager,
        scope.get(),
        scope.get(named("ChannelId")),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(named("ApiDispatcher")),
        scope.get()
    )
}
