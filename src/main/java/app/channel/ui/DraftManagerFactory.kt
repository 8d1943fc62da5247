/*
 * Builds a DraftManager from three things: the SingleChannelActivity, the channel id bound under
 * "ChannelId", and a ChannelViewModel.
 */
package app.channel.ui

import com.quaranix.messenger.android.feature.channel.DraftManager
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import app.download.FileDownloadUtils.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object DraftManagerFactory : (Scope, ParametersHolder) -> DraftManager {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DraftManager {
        // The view model's owner comes from SingleChannelStoreProvider, which wraps the same
        // SingleChannelActivity, so the ChannelViewModel is looked up in that activity's store.
        // The qualifier and parameters are left null.
        return DraftManager(
            scope.get<SingleChannelActivity>(),
            scope.get<String>(named("ChannelId")),
            resolveViewModel(scope, null, null,
                owner = SingleChannelStoreProvider(scope),
                clazz = ChannelViewModel::class, parameters = null
            )
        )
    }
}
