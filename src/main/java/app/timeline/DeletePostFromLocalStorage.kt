/*
 * Suspending action that deletes one post, by its stored id, through the view model's timeline
 * repository.
 */
package app.timeline

import kotlinx.coroutines.CoroutineScope

internal class DeletePostFromLocalStorage(private val viewModel: TimelineViewModel, private val postId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.timelineRepository.deletePost(postId)
    }
}
