package app.report

import com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity
import org.koin.core.definition.Definition

/**
 * A missing extra or missing extras both give "", so this never yields null.
 */
val TimelineItemIdProvider: Definition<String> = { _ ->
    val activity = get<ReportItemActivity>()
    val timelineItemId = activity.intent.extras?.getString("timelineItemId", "")
    // timelineItemId is a nullable String so we use it with elvis
    timelineItemId ?: ""
}
