/*
 * Unwraps a comments response keyed by target id, copies the matching entry's total onto the file
 * details, and writes counts and comments into the in-memory database. The unwrapped map, or null,
 * is returned as received.
 */
package app.repository2

import app.sync.unwrapBody
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import retrofit2.Response

class CommentCountMapper(
  private val details: FileDetails,
  private val repository: FileDetailsRepository
) {

  fun map(response: Response<Map<String, ContentResponse<CommentResponse>>>): Map<String, ContentResponse<CommentResponse>>? {
    val map: Map<String, ContentResponse<CommentResponse>>? = response.unwrapBody()

    map?.entries?.forEach {

      if (details.id == it.key) {
        details.commentCount = it.value.totalElements
      }

      // Runs for every entry, not only the matching one, and always writes under details.id, using
      // 0 while no count is set.
      repository.memoryDatabase.commentCountDao.setCommentCount(details.id,
        details.commentCount ?: 0)

      repository.memoryDatabase.commentDao.upsertAll(it.value.content.map {
        it.toComment()
      })
    }
    return map
  }

}
