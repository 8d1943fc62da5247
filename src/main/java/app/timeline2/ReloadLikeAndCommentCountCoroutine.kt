/*
 * Refreshes like and comment counts by delegating to pollLikesAndComments.
 */
package app.timeline2

suspend fun TimelineDetailsViewModel.reloadLikeAndCommentCount() {
    pollLikesAndComments()
}
