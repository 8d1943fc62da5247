/*
 * Invoking it suspends while the view model's timeline interactor deletes the given post.
 */
package app.timeline

internal class DeletePostCoroutine(private val viewModel: TimelineViewModel, private val postId: String) {

    suspend operator fun invoke() {
        viewModel.timelineInteractor.deletePost(postId)
    }
}
