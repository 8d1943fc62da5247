package app.timeline2

class GetTimelineDetails (private val viewModel: TimelineDetailsViewModel, private val postId: String) {
    suspend operator fun invoke() {
        // The item is fetched as seen from the signed-in user's own timeline, read on each call, so
        // a change of account applies to the next fetch.
        viewModel.timelineInteractor.getTimelineItem(id = postId, senderId = viewModel.sharedPrefsStorage.getUserId())
    }
}
