/*
 * Koin factory that builds an UploadAdapter from dependencies in the given scope and does not read
 * the passed parameters. The scope's SingleChannelActivity entry is looked up for two arguments:
 * once as the comment action listener and once as the lifecycle owner. The image loader, preview
 * manager and repository come from entries keyed by their own classes.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.LifecycleOwner
import app.image.AvatarImageLoader
import app.sync.ChannelRepository
import app.sync.PreviewManager
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity

object UploadAdapterDefinition : (Scope, ParametersHolder) -> UploadAdapter {
    override fun invoke(scope: Scope, params: ParametersHolder): UploadAdapter = UploadAdapter(
        scope.get<AvatarImageLoader>(AvatarImageLoader::class, null, null),
        scope.get<CommentActionListener>(SingleChannelActivity::class, null, null),
        scope.get<PreviewManager>(PreviewManager::class, null, null),
        scope.get<ChannelRepository>(ChannelRepository::class, null, null),
        scope.get<LifecycleOwner>(SingleChannelActivity::class, null, null)
    )
}
