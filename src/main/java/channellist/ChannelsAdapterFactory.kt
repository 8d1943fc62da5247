package channellist

import org.koin.core.parameter.ParametersHolder
import com.quaranix.messenger.android.feature.home.channellist.ChannelsAdapter
import org.koin.core.scope.Scope

/**
 * Adapter shares the fragment scope; the fragment itself serves as the channel scope, so one
 * adapter lives per fragment scope.
 */
class ChannelsAdapterFactory : (Scope, ParametersHolder) -> ChannelsAdapter {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ChannelsAdapter(
        channelClickListener = scope.get(),
        channelScope = scope.get<DefaultChannelListFragment>(),
        avatarImageLoader = scope.get(),
        dateTimeRenderer = scope.get(),
        messagePreviewRenderer = scope.get(),
        richTextRenderer = scope.get()
    )
}
