/*
 * Inserts a time-tracking row holding only the start time; end is 0.
 */
package app.repository2

import app.model.TimeTrackingEntity

class SetStartTimeCoroutine(
    private val repository: SyncRepository,
    private val startTime: Long
) {
    operator fun invoke() {
        repository.timeTrackingDao
            .insert(TimeTrackingEntity(0, startTime, 0))
    }
}
