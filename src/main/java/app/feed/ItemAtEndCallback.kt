/*
 * Runs when the paged comment list reaches its last item, inside the view model's coroutine scope.
 * It counts the comments stored for itemId and, at 20 or more, asks commentsInteractor for more,
 * passing that count and 20 as the last arguments.
 */
package app.feed

import androidx.paging.PagedList
import app.feed.Commentable as CommentsParams
import kotlinx.coroutines.launch

class ItemAtEndCallback(
    viewModel: CommentsViewModel,
    private val comment: CommentsParams,
    private val itemId: String,
) : PagedList.BoundaryCallback<CommentListItem>() {

    private val viewModel = viewModel

    override fun onItemAtEndLoaded(itemAtEnd: CommentListItem) {
        viewModel.launch {
            viewModel.commentsRepository.run {
                val commentsCount = commentDao.countByTarget(
                    itemId,
                    comment.targetType
                )
                // For example, 35 stored comments send 35 and 20, while 12 stored comments send
                // nothing.
                if (commentsCount >= 20) {
                    viewModel.commentsInteractor.getComments(
                        comment.targetType,
                        comment.senderId.orEmpty(),
                        listOf(
                            comment.realTargetId
                        ),
                        commentsCount,
                        20
                    )
                }
            }
        }
    }
}
