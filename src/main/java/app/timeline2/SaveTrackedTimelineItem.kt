/*
 * Records an analytics event of type TIMELINE_ITEM for the given timeline item id.
 */
package app.timeline2

import com.quaranix.messenger.android.io.model.send.AnalyticsEventType

fun TimelineDetailsViewModel.saveTrackedTimelineItem(timelineItemId: String) {
    analyticsEventRepository.recordEvent(timelineItemId, AnalyticsEventType.TIMELINE_ITEM)
}
