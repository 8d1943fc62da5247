/*
 * Removes the item from the timeline repository, then posts BackAction.FINISH to the view model's
 * navigation events.
 */
package app.timeline2

import com.quaranix.messenger.android.feature.home.timeline.details.BackAction

class DeletePostFromLocalStorage(private val viewModel: TimelineDetailsViewModel, private val itemId: String) {

    suspend operator fun invoke() {
        viewModel.timelineRepository.removeTimelineItem(itemId)
        viewModel.navigationEvent.postValue(BackAction.FINISH)
    }
}
