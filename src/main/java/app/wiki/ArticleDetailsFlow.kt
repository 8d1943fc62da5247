/*
 * Produces the Resource states for one wiki article: two Loading states (first empty, then the
 * first cached row from the article DAO), followed by states driven by the network response. Each
 * response from FetchWikiArticleFlow goes to ResponseCollector, which branches on success. Success
 * with a body leads to CachedArticleCollector, which re-reads the DAO and wraps each non-null row
 * as Success. A failure is reported to the error handler, and each non-null cached row is wrapped
 * as Error with the response message. Each nested collector holds the downstream collector, so its
 * emissions travel back to the caller of collect.
 */
package app.wiki

import app.repository2.Resource
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

/**
 * Holds the repository and identifiers: id selects the cached article, while senderId, appId and
 * channelId go to the network fetch.
 */
open class ArticleDetailsFlow(val wikiAppRepository: WikiAppRepository, val id: String, val channelId: String, val senderId: String, val appId: String) {
    open suspend fun collect(collector: FlowCollector<Resource<WikiArticle>>) {
        // A Loading with no data lets the UI show progress before the database query returns.
        collector.emit(Resource.Loading(null))
        // first() suspends until the DAO flow yields once; the value may be null when nothing is
        // cached, which gives Loading(null) a second time.
        collector.emit(Resource.Loading(wikiAppRepository.articleDao.getArticle(id).distinctUntilChanged().first()))
        // flowOn rejects a context that contains a Job, so the Job is removed from the repository
        // context. Only the upstream fetch moves to that context; emissions still reach collector
        // in the caller's context.
        flow(FetchWikiArticleFlow(wikiAppRepository, this.senderId, this.appId, this.channelId))
            .flowOn(wikiAppRepository.coroutineContext.minusKey(Job))
            .collect(ArticleDetailsFlow.ResponseCollector(collector, wikiAppRepository, id))
    }

    /**
     * Turns each network response into Resource emissions; both branches end in emitAll over a DAO
     * flow, so database changes keep being forwarded while that flow runs.
     */
    private class ResponseCollector(private val collector: FlowCollector<Resource<WikiArticle>>, private val wikiAppRepository: WikiAppRepository, private val id: String) : FlowCollector<Response<WikiArticle>> {
        override suspend fun emit(value: Response<WikiArticle>) {
            if (value.isSuccessful) {
                // Wraps the successful response in a one-element flow for SuccessBodyCollector.
                flow<Response<WikiArticle>> { emit(value) }
                    .collect(ArticleDetailsFlow.ResponseCollector.SuccessBodyCollector(value, collector, wikiAppRepository, id))
            } else {
                val message = value.message()
                // The failure is reported to the error handler before any Error state is emitted.
                wikiAppRepository.errorHandler.handle(UnsuccessfulRequestException)
                // Each non-null cached row becomes an Error carrying the response message; with
                // nothing cached, filterNotNull lets no Error through, and the caller sees only
                // the Loading states.
                collector.emitAll(ArticleDetailsFlow.ResponseCollector.ErrorFlow(wikiAppRepository.articleDao.getArticle(id).distinctUntilChanged().filterNotNull(), value))
            }
        }

        private class SuccessBodyCollector(private val response: Response<WikiArticle>, private val collector: FlowCollector<Resource<WikiArticle>>, private val wikiAppRepository: WikiAppRepository, private val id: String) : FlowCollector<Response<WikiArticle>> {
            override suspend fun emit(value: Response<WikiArticle>) {
                // Reads the body from the captured response rather than from value; a null body
                // ends this path with no Success emitted.
                val body = response.body()
                if (body != null) {
                    flow<WikiArticle> { emit(body) }
                        .collect(ArticleDetailsFlow.ResponseCollector.SuccessBodyCollector.CachedArticleCollector(collector, wikiAppRepository, id))
                }
            }

            /**
             * The fetched body passed in as value is not used here: Success data comes from the
             * DAO, so the UI shows what the database holds for id.
             */
            private class CachedArticleCollector(private val collector: FlowCollector<Resource<WikiArticle>>, private val wikiAppRepository: WikiAppRepository, private val id: String) : FlowCollector<WikiArticle> {
                override suspend fun emit(value: WikiArticle) {
                    val articleFlow = wikiAppRepository.articleDao.getArticle(id).distinctUntilChanged().filterNotNull()
                    collector.emitAll(ArticleDetailsFlow.ResponseCollector.SuccessBodyCollector.CachedArticleCollector.SuccessFlow(articleFlow))
                }

                /**
                 * Maps each article from the wrapped flow to Resource.Success, one for one.
                 */
                private class SuccessFlow(private val flow: Flow<WikiArticle>) : Flow<Resource.Success<WikiArticle>> {
                    override suspend fun collect(collector: FlowCollector<Resource.Success<WikiArticle>>) {
                        flow.collect(ArticleDetailsFlow.ResponseCollector.SuccessBodyCollector.CachedArticleCollector.SuccessFlow.SuccessEmitter(collector))
                    }

                    private class SuccessEmitter(private val collector: FlowCollector<Resource.Success<WikiArticle>>) : FlowCollector<WikiArticle> {
                        override suspend fun emit(value: WikiArticle) {
                            val success = Resource.Success(value)
                            collector.emit(success)
                        }
                    }
                }
            }
        }

        /**
         * Mirrors SuccessFlow but pairs each cached article with the response message as an Error,
         * so cached data can be shown alongside the failure.
         */
        private class ErrorFlow(private val flow: Flow<WikiArticle>, private val response: Response<WikiArticle>) : Flow<Resource.Error<WikiArticle>> {
            override suspend fun collect(collector: FlowCollector<Resource.Error<WikiArticle>>) {
                flow.collect(ArticleDetailsFlow.ResponseCollector.ErrorFlow.ErrorEmitter(collector, response))
            }

            private class ErrorEmitter(private val collector: FlowCollector<Resource.Error<WikiArticle>>, private val response: Response<WikiArticle>) : FlowCollector<WikiArticle> {
                override suspend fun emit(value: WikiArticle) {
                    val message = response.message()
                    val error = Resource.Error(message, value)
                    collector.emit(error)
                }
            }
        }
    }
}
