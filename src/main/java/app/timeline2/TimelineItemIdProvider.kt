/*
 * Koin definition that reads the timelineItemId extra from the TimelineDetailsActivity intent.
 */
package app.timeline2

import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Yields an empty string when the intent has no extras or no such extra.
 */
internal val TimelineItemIdProvider: Scope.(ParametersHolder) -> String = {
    get<TimelineDetailsActivity>().intent.extras?.getString("timelineItemId", "")
        ?: ""
}
