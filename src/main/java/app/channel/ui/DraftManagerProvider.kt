/*
 * Koin definition that builds a DraftManager for the current scope. It uses the scoped
 * GroupChannelActivity, the channel id under the ChannelId qualifier and a ChannelViewModel
 * obtained through resolveViewModel. The parameters holder is not read.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import com.quaranix.messenger.android.feature.channel.DraftManager
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import app.download.FileDownloadUtils.resolveViewModel
import app.channel.ui.GroupChannelViewModelLazy as ChannelViewModelOwner
import org.koin.core.scope.Scope

internal object DraftManagerProvider : Function2<Scope, ParametersHolder, DraftManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DraftManager {
        // it and scoped both name the same scope, p1.
        val it = p1
        val scoped = p1
        // The scoped GroupChannelActivity has to be a MessagesActivityBase, or the cast throws at
        // resolve time.
        return DraftManager(
            channelActivity = scoped.get<GroupChannelActivity>() as MessagesActivityBase,
            channelId = scoped.get<String>(named("ChannelId")),
            viewModel = resolveViewModel<ChannelViewModel>(
                it,
                null,
                null,
                ChannelViewModelOwner(it),
                ChannelViewModel::class,
                null
            )
        )
    }
}
