/*
 * Fetches comments for all held blog-article details in one API call, using the blog-article
 * target type, the stored user id and each detail's id.
 */
package app.repository

import com.quaranix.messenger.android.io.model.receive.BlogItemDetailResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

class CommentCountRequest(
    private val repository: NewsRepository,
    private val details: List<BlogItemDetailResponse>
) {

    suspend operator fun invoke() = repository.coyoApiInterface.getComments(
        TargetTypeEnum.BLOG_ARTICLE.value,
        repository.sharedPrefsStorage.userId,
        details.map { it.id }
    )
}
