/*
 * Fetches comments for all given wiki articles in one API call, sending the wiki-article target
 * type, the stored sender id and the list of article ids.
 */
package app.wiki

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.WikiArticleResponse

class WikiCommentCountRequest(
    private val repository: WikiAppRepository,
    private val articles: List<WikiArticleResponse>,
) {
    suspend operator fun invoke() = repository.api.getComments(
        TargetTypeEnum.WIKI_ARTICLE.value,
        repository.sharedPrefs.getSenderId(),
        articles.map { it.id }
    )
}
