package feature.timeline.post

import androidx.lifecycle.w_2
import app.channel.ui.CommentActionListener
import app.image.AvatarImageLoader
import app.channel.ui.UploadAdapter
import app.sync.ChannelRepository
import app.sync.PreviewManager
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import jk.a_2
import mk.b_2

/**
 * The activity fills two roles here: comment action listener and w_2.
 */
object TimelineDataDefinition : (b_2, a_2) -> UploadAdapter {
    override fun invoke(scope: b_2, params: a_2): UploadAdapter =
        UploadAdapter(
            scope.c(AvatarImageLoader::class, null, null) as AvatarImageLoader,
            scope.c(CreateTimelineItemActivity::class, null, null) as CommentActionListener,
            scope.c(PreviewManager::class, null, null) as PreviewManager,
            scope.c(ChannelRepository::class, null, null) as ChannelRepository,
            scope.c(CreateTimelineItemActivity::class, null, null) as w_2
        )
}
