package app.timeline2

import com.quaranix.messenger.android.io.persistence.data.TimelineData

/**
 * Saves [timelineData] for the timeline item [itemId] in the DB
 */
internal suspend fun TimelineDetailsViewModel.updateTimelineData(itemId: String, timelineData: TimelineData) {
    // Writes directly through the DAO, bypassing any repository-level logic.
    timelineRepository.timelineDao.saveTimeline(
        itemId,
        timelineData
    )
}
