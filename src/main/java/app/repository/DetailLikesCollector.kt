package app.repository

import app.sync.unwrapBody
import com.quaranix.messenger.android.io.model.receive.BlogItemDetailResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import retrofit2.Response

/**
 * Applies the batch Likes response ({articleId -> [LikeCountResponse]})
 * onto each item of the page.
 *
 * Matches by article id and copies the counts onto the *mutable* items.
 */
internal class DetailLikesCollector(
    private val items: List<BlogItemDetailResponse>
) {

    /** @param likesResponse
     * the response holding the like counts keyed by article id
     * */
    fun collect(likesResponse: Response<*>): Map<String, LikeCountResponse>? {

        // A missing or non-map body yields null, so nothing is applied and null is returned.
        val likesMap = likesResponse.unwrapBody() as Map<String, LikeCountResponse>?

        likesMap?.forEach { (id, likes) ->
            items.firstOrNull { it.id == id }?.apply {
                // Ids absent from the page are skipped; with duplicate ids only the first matching
                // item is updated.
                likeCountResponse = likes
            }
        }

        return likesMap
    }
}
