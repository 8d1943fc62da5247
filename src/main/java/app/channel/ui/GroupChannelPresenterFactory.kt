/*
 * Builds the upload adapter for a group channel. The scope's GroupChannelActivity serves twice, as
 * the listener for dismissing file uploads and as the lifecycle owner, while avatar loading,
 * previews and uploads come from their own scoped services.
 */
package app.channel.ui

import app.image.AvatarImageLoader
import app.sync.ChannelRepository
import app.sync.PreviewManager
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A Koin factory producing instances of [UploadAdapter].
 */
object GroupChannelPresenterFactory : (Scope, ParametersHolder) -> UploadAdapter {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): UploadAdapter {
        return UploadAdapter(
            imageLoader = scope.get<AvatarImageLoader>(),
            dismissFileUploadListener = scope.get<GroupChannelActivity>(),
            previewManager = scope.get<PreviewManager>(),
            fileUploader = scope.get<ChannelRepository>(),
            lifecycleOwner = scope.get<GroupChannelActivity>()
        )
    }
}
