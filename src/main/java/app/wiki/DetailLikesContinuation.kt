/*
 * Reads a response body as like counts keyed by article id, sets each count on the article in the
 * list with that id, and returns the map, or null if the unwrapped body is null.
 */
package app.wiki

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleResponse
import app.sync.unwrapBody
import retrofit2.Response

suspend fun detailLikesContinuation(articles: List<WikiArticleResponse>, response: Response<*>): Map<String, LikeCountResponse>? {
    var likeCounts = (response.unwrapBody() as Map<String, LikeCountResponse>?)
    // Ids that match no article in the list are skipped.
    likeCounts?.forEach { (articleId, likeCount) ->
        articles.find { it.id == articleId }?.also { article ->
            article.likeCountResponse = likeCount
        }
    }
    return likeCounts
}
