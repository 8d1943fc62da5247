/*
 * Applies a comment-count response: each keyed entry sets commentCount on the held detail with
 * that id and upserts the entry's comments through the repository's commentDao, then the body is
 * returned.
 */
package app.repository

import app.sync.unwrapBody
import com.quaranix.messenger.android.io.model.receive.BlogItemDetailResponse
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import retrofit2.Response

class CommentCountMapper(
    private val details: List<BlogItemDetailResponse>,
    private val repository: NewsRepository
) {

    suspend fun map(response: Response<Map<String, ContentResponse<CommentResponse>>>): Map<String, ContentResponse<CommentResponse>>? {
        // A null unwrapped body skips all updates and the method returns null.
        return response.unwrapBody()?.also {
            it.entries.forEach { (key, contentResponse) ->
                details.firstOrNull {
                    it.id == key
                }?.commentCount = contentResponse.totalElements
                val commentList = contentResponse.content.map {
                    it.toComment()
                }
                repository.commentDao.upsertAll(commentList)
            }
        }
    }
}
