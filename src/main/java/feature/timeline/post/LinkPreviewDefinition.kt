/*
 * Builds the link-preview adapter from the avatar loader and the activity. The activity is looked
 * up twice, once cast to StringResultListener and once to LinkPreviewListener.
 */
package feature.timeline.post

import app.timeline2.PreviewsAdapter
import app.image.AvatarImageLoader
import app.feature.password.StringResultListener
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LinkPreviewDefinition : (Scope, ParametersHolder) -> PreviewsAdapter {
    override fun invoke(scope: Scope, params: ParametersHolder): PreviewsAdapter =
        PreviewsAdapter(
            scope.get(AvatarImageLoader::class, null, null) as AvatarImageLoader,
            scope.get(CreateTimelineItemActivity::class, null, null) as StringResultListener,
            scope.get(CreateTimelineItemActivity::class, null, null) as LinkPreviewListener,
            true
        )
}
