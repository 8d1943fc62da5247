package app.wiki

import app.mapper.toWikiArticle
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Flow body that fetches one wiki article (stored by the repository on the way) and emits the
 * response with the article in its stored form.
 */
class FetchWikiArticleFlow(
    private val wikiAppRepository: WikiAppRepository,
    private val senderId: String,
    private val appId: String,
    private val wikiId: String
) : suspend (FlowCollector<Response<WikiArticle>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Response<WikiArticle>>) {
        wikiAppRepository.fetchWikiArticle(appId, senderId, wikiId).collect { response ->
            collector.emit(Response.success(response.body()?.toWikiArticle(), response.raw()))
        }
    }
}
