package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.QuickToBottomVisualizer

/**
 * The activity instance from the scope is cast to MessagesActivityBase; creation fails if it is not
 * one.
 */
val QuickToBottomFactory = { scope: Scope, parameters: ParametersHolder ->
    QuickToBottomVisualizer(scope.get(GroupChannelActivity::class, null, null) as MessagesActivityBase)
}
