package feature.timeline.post

import app.timeline2.PreviewsAdapter
import app.image.AvatarImageLoader
import app.feature.password.StringResultListener
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import jk.a_2
import mk.b_2

/**
 * The activity is both string result listener and link preview listener for this adapter.
 */
object LinkPreviewDefinition : (b_2, a_2) -> PreviewsAdapter {
    override fun invoke(scope: b_2, params: a_2): PreviewsAdapter =
        PreviewsAdapter(
            scope.c(AvatarImageLoader::class, null, null) as AvatarImageLoader,
            scope.c(CreateTimelineItemActivity::class, null, null) as StringResultListener,
            scope.c(CreateTimelineItemActivity::class, null, null) as LinkPreviewListener,
            true
        )
}
