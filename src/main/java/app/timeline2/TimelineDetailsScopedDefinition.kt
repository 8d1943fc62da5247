/*
 * Koin definition that builds a PreviewsAdapter from the scope's AvatarImageLoader and
 * TimelineDetailsActivity, so both must be resolvable there.
 */
package app.timeline2

import app.image.AvatarImageLoader
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val TimelineDetailsScopedDefinition: Scope.(ParametersHolder) -> PreviewsAdapter = {
    PreviewsAdapter(
        get<AvatarImageLoader>(),
        get<TimelineDetailsActivity>()
    )
}
