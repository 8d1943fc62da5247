/*
 * Builds the ChannelsAdapter for the channel list, using the scoped DefaultChannelListFragment as
 * lifecycle owner and resolving every other constructor argument by type from the scope, so each
 * needs a matching definition there.
 */
package channellist

import org.koin.core.parameter.ParametersHolder
import com.quaranix.messenger.android.feature.home.channellist.ChannelsAdapter
import org.koin.core.scope.Scope

class ChannelsAdapterFactory : (Scope, ParametersHolder) -> ChannelsAdapter {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ChannelsAdapter(
        channelClickHandler = scope.get(),
        lifecycleOwner = scope.get<DefaultChannelListFragment>(),
        imageLoader = scope.get(),
        dayRenderer = scope.get(),
        messageRenderer = scope.get(),
        markwon = scope.get()
    )
}
