package app.channel.ui

import com.quaranix.messenger.android.feature.channel.QuickToBottomVisualizer
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity

/**
 * Factory building the visualizer from the fragment resolved under the activity class.
 */
object QuickToBottomVisualizerDefinition : (mk.b_2, jk.a_2) -> QuickToBottomVisualizer {
    override fun invoke(scope: mk.b_2, params: jk.a_2): QuickToBottomVisualizer = QuickToBottomVisualizer(
        scope.c<ChannelFragment>(SingleChannelActivity::class, null, null)
    )
}
