/*
 * Saves new timeline data for an item id directly through the timeline DAO.
 */
package app.timeline

import com.quaranix.messenger.android.io.persistence.data.TimelineData

suspend fun TimelineViewModel.updateTimelineData(itemId: String, timelineData: TimelineData) {
    timelineRepository.timelineDao.saveTimeline(itemId, timelineData)
}
