/*
 * Wraps the comment endpoints for deleting, loading, liking and posting, and copies successful
 * results into the local comment store. Loaded and posted comments both pass through saveComments,
 * which splits each remote comment into a stored comment, a sender and its attachments before a
 * single storeComments call. On load, getLikes runs first so that like counts are set on the
 * response objects before they are saved. The three public calls catch any exception, hand it to
 * the error handler and return errorResponse() instead of throwing.
 */
package app.repository

import app.chat.storage.SessionPreferences
import app.database.dao.AbstractCommentRepository
import app.errors2.ErrorStateHandler
import app.model.Sender
import app.sync.errorResponse
import app.sync.unwrapBody
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.send.PostCommentRequest
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import retrofit2.Response

class CommentsInteractor(
    val coyoApiInterface: CoyoApiInterface,
    val commentDaoWrapper: AbstractCommentRepository,
    val errorHandler: ErrorStateHandler,
    val sharedPrefsStorage: SessionPreferences
) {

    suspend fun deleteComment(commentId: String): Response<Void> {
        try {
            val response = coyoApiInterface.deleteComment(commentId, "*")
            if (response.isSuccessful) {
                // The local row is removed only after the server confirms the delete, so a failed
                // request leaves the stored comment in place.
                commentDaoWrapper.commentDao.deleteById(commentId)
            }

            return response

        } catch (exception: Exception) {

            // Any exception, including one from the local delete, ends up here, and the caller
            // gets errorResponse() instead of the exception.
            errorHandler.onError(exception)
            return errorResponse()
        }
    }


    suspend fun getComments(
        targetType: TargetTypeEnum,
        targetId: String,
        ids: List<String>,
        offset: Int = 0,
        limit: Int = 20,
        replaceExisting: Boolean = false,
        saveResults: Boolean = true

    ): Response<Map<String, ContentResponse<CommentResponse>>> {

        try {
            val response = coyoApiInterface.getComments(
                targetType = targetType.value,
                senderId = targetId,
                ids = ids,
                offset = offset,
                pageSize = limit,
                permissions = "delete,like"
            )

            // A null body leaves the local store untouched, and the response is returned as it is.
            // Each map key is used as a target id; entries whose content is null are skipped
            // entirely.
            response.body()?.let { result ->

                result.forEach { (key, value) ->

                    value.content?.let { comments ->

                        // fetch the like counts of the loaded comments
                        getLikes(comments)

                        // The clearing happens per key and only for entries that have content, so
                        // targets missing from the response keep their stored comments.
                        if (replaceExisting) {
                            // drop the stored comments of this target before the new ones are saved
                            commentDaoWrapper.commentDao.deleteByTargetId(key)

                        }

                        if (saveResults) {
                            saveComments(comments)
                        }
                    }
                }
            }

            return response

        } catch (exception: Exception) {

            // A failing getLikes call also lands here, so that page is then neither cleared nor
            // saved.
            errorHandler.onError(exception)
            return errorResponse()
        }
    }

    suspend fun getLikes(comments: List<CommentResponse>) {

        // An empty page makes no network request.
        if (comments.isEmpty()) {
            return
        }

        // Likes are queried for the signed-in user's id, not for the target passed to getComments.
        val likesResponse = coyoApiInterface.getLikes(
            targetType = TargetTypeEnum.COMMENT.value,
            senderId = sharedPrefsStorage.userId,
            ids = comments.map { targetId -> targetId.id }
        )

        val result = likesResponse.unwrapBody()

        result?.let { likes ->

            likes.forEach {
                // Each like entry is matched to a comment by id; unmatched keys are ignored. For
                // example, comments a and b with like keys a and x update only a.
                comments.find { comment ->
                    comment.id == it.key
                }
                    ?.apply {

                        likeCountResponse = it.value
                    }
            }
        }
    }


    suspend fun postComment(
        targetType: TargetTypeEnum,
        message: String,
        targetId: String,
        parentId: String,
        attachments: List<SendMessageRequest.Attachment>

    ): Response<CommentResponse> {
        try {

            val response = coyoApiInterface.postComment(
                "*",
                postCommentRequest = PostCommentRequest(
                    message = message,
                    authorId = parentId,
                    targetType = targetType.value,
                    targetId = targetId,
                    attachments = attachments
                )
            )

            if (response.isSuccessful) {
                // A successful response with no body stores nothing.
                response.body()?.let { comment ->
                    saveComments(listOf(comment))
                }
            }

            return response

        } catch (exception: Exception) {

            errorHandler.onError(exception)
            return errorResponse()
        }
    }


    fun saveComments(posts: List<CommentResponse>) {

        val baseModels = posts.map {
            it.toComment()
        }

        // the attachments are a map, mapping a post id to a list of attachments
        val attachmentMap = posts.associate {
            // Comments without attachments map to an empty list, and with duplicate ids the last
            // comment's list wins.
            Pair(
                it.id,
                it.attachments?.map { remoteAttachment -> remoteAttachment.toAttachment(it.id, remoteAttachment.id) }
                    ?: listOf()
            )
        }

        // create the corresponding user models
        val senders = posts.map {
            // A missing author becomes Sender.EMPTY, so senders keeps the same length and order as
            // baseModels.
            it.author?.toSender() ?: Sender.EMPTY
        }

        commentDaoWrapper.storeComments(baseModels, senders, attachmentMap)
    }
}
