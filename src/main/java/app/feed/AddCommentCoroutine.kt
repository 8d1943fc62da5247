/*
 * Wraps one received comment in a one-item list and saves it through the view model's
 * commentDaoWrapper.
 */
package app.feed

import com.quaranix.messenger.android.io.model.receive.CommentResponse

class AddCommentCoroutine(
    private val viewModel: CommentsViewModel,
    private val response: CommentResponse
) {
    fun invokeSuspend(): Unit {
        val items = listOf(response)
        viewModel.commentDaoWrapper.saveCommentResponses(items)
    }
}
