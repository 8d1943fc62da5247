package app.timeline

import app.model.AnalyticsEntity
import com.quaranix.messenger.android.io.model.send.AnalyticsEventType

/*
 * Stores the reached timeline items with their last update times as analytics entries
 */
internal fun saveReachedTimelineItems (viewModel: TimelineViewModel) {
    // One analytics row per entry in lastUpdateTimes, keyed by item id. An empty map inserts an
    // empty list.
    viewModel.analyticsEventRepository.dao.insertAll(viewModel.lastUpdateTimes.map {
        AnalyticsEntity(
            id = it.key,
            eventTime = it.value,
            eventType = AnalyticsEventType.TIMELINE_ITEM
        )
    })
}
