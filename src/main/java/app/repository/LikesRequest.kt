/*
 * Fetches likes for all held blog-article details in one API call, using the blog-article target
 * type, the stored user id and each detail's id.
 */
package app.repository

import com.quaranix.messenger.android.io.model.receive.BlogItemDetailResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

class LikesRequest(
    private val repository: NewsRepository,
    private val details: List<BlogItemDetailResponse>
) {

    suspend operator fun invoke() =
        repository.coyoApiInterface.getLikes(TargetTypeEnum.BLOG_ARTICLE.value,
            repository.sharedPrefsStorage.userId,
            details.map { it.id })
}
