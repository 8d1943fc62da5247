package app.timeline2

class GetTimelineDetails (private val viewModel: TimelineDetailsViewModel, private val postId: String) {
    suspend operator fun invoke() {
        // The stored timeline filter is read on each call, so a changed filter applies to the next
        // fetch.
        viewModel.timelineInteractor.getTimelineItem(postId = postId, filter = viewModel.sharedPrefsStorage.getTimelineFilter())
    }
}
