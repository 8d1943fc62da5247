/*
 * Builds the upload adapter from the avatar loader, preview manager and channel repository in the
 * scope. The activity is resolved twice and cast to two interfaces.
 */
package feature.timeline.post

import androidx.lifecycle.LifecycleOwner
import app.channel.ui.CommentActionListener
import app.image.AvatarImageLoader
import app.channel.ui.UploadAdapter
import app.sync.ChannelRepository
import app.sync.PreviewManager
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The activity fills two roles here: comment action listener and lifecycle owner.
 */
object TimelineDataDefinition : (Scope, ParametersHolder) -> UploadAdapter {
    /**
     * Each cast must hold for the activity's class, or creation throws ClassCastException.
     * Arguments are positional, so their order must match the UploadAdapter constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UploadAdapter =
        UploadAdapter(
            scope.get(AvatarImageLoader::class, null, null) as AvatarImageLoader,
            scope.get(CreateTimelineItemActivity::class, null, null) as CommentActionListener,
            scope.get(PreviewManager::class, null, null) as PreviewManager,
            scope.get(ChannelRepository::class, null, null) as ChannelRepository,
            scope.get(CreateTimelineItemActivity::class, null, null) as LifecycleOwner
        )
}
