/*
 * Koin factory that builds a QuickToBottomVisualizer from the scope's SingleChannelActivity entry,
 * typed as MessagesActivityBase. The parameters passed in are not read.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quaranix.messenger.android.feature.channel.QuickToBottomVisualizer
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity

object QuickToBottomVisualizerDefinition : (Scope, ParametersHolder) -> QuickToBottomVisualizer {
    override fun invoke(scope: Scope, params: ParametersHolder): QuickToBottomVisualizer = QuickToBottomVisualizer(
        scope.get<MessagesActivityBase>(SingleChannelActivity::class, null, null)
    )
}
