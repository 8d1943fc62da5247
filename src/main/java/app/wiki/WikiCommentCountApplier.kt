/*
 * Copies per-article comment totals from a comment lookup response onto the matching wiki
 * articles, stores the returned comments locally, and hands the unwrapped map back to the caller.
 */
package app.wiki

import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleResponse
import retrofit2.Response
import app.sync.unwrapBody

class WikiCommentCountApplier(
    private val articles: List<WikiArticleResponse>,
    private val repository: WikiAppRepository,
) {
    suspend operator fun invoke(result: Response<Map<String, ContentResponse<CommentResponse>>>): Map<String, ContentResponse<CommentResponse>>? {
        val comments = result.unwrapBody()
        // An entry whose key matches no article still has its comments stored; only the count
        // update is skipped.
        comments?.forEach { (key, value) ->
            articles.find { it.id == key }?.apply {
                commentCount = value.totalElements
            }
            repository.countDao.upsertAll(value.content.map { it.toComment() })
        }
        return comments
    }
}
