package app.channel.ui

import androidx.lifecycle.LifecycleOwner
import app.image.AvatarImageLoader
import app.sync.ChannelRepository
import app.sync.PreviewManager
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity

/**
 * Factory resolving the five adapter dependencies from the scope; the listener and lifecycle owner
 * are both looked up under the activity class, so that activity must supply both types.
 */
object UploadAdapterDefinition : (mk.b_2, jk.a_2) -> UploadAdapter {
    override fun invoke(scope: mk.b_2, params: jk.a_2): UploadAdapter = UploadAdapter(
        scope.c<AvatarImageLoader>(AvatarImageLoader::class, null, null),
        scope.c<CommentActionListener>(SingleChannelActivity::class, null, null),
        scope.c<PreviewManager>(PreviewManager::class, null, null),
        scope.c<ChannelRepository>(ChannelRepository::class, null, null),
        scope.c<LifecycleOwner>(SingleChannelActivity::class, null, null)
    )
}
