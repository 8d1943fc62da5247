package channellist

import com.quaranix.messenger.android.feature.home.channellist.ChannelsAdapter
import jk.a_2
import org.koin.core.scope.Scope

/**
 * Adapter shares the fragment scope; the fragment itself serves as the channel scope, so one
 * adapter lives per fragment scope.
 */
class ChannelsAdapterFactory : (Scope, a_2) -> ChannelsAdapter {
    override fun invoke(scope: Scope, parametersHolder: a_2) = ChannelsAdapter(
        channelClickListener = scope.get(),
        channelScope = scope.get<DefaultChannelListFragment>(),
        avatarImageLoader = scope.get(),
        dateTimeRenderer = scope.get(),
        messagePreviewRenderer = scope.get(),
        richTextRenderer = scope.get()
    )
}
