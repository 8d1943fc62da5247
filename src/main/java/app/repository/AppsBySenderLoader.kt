/*
 * Loads the apps for one sender as a flow of resource states. It first emits a bare loading state,
 * then a loading state carrying a one-off snapshot of the cached apps. It then runs the network
 * fetch on the repository's coroutine context and passes the response through a chain of nested
 * collectors. A failed response notifies the error handler and streams cached apps as errors. A
 * successful response with a body streams cached apps from the DAO as successes, so the final list
 * always comes from the database query rather than the response.
 */
package app.repository

import app.repository2.Resource
import com.quaranix.messenger.android.feature.home.news.NewsFeedType
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Response

class AppsBySenderLoader(
    private val repository: AppsRepository,
    private val senderId: String,
    private val filter: String?,
    private val newsSource: NewsFeedType?
) {

    /**
     * The empty Loading lets observers show progress before the DAO read, and first() takes only
     * the current cached list rather than following later database changes.
     */
    fun load(): Flow<Resource<List<AppResponse>>> = flow {
        emit(Resource.Loading())

        val cachedApps = repository.appsDao.appsBySender(senderId).first()

        emit(Resource.Loading(cachedApps))

        // The fetch is wrapped in its own flow so that flowOn moves only fetchApps onto
        // repository.coroutineCtx, while emissions to the outer collector stay in the outer flow's
        // context.
        flow { emit(fetchApps(repository, filter, newsSource)) }
            .flowOn(repository.coroutineCtx)
            .collect(ResponseCollector(this, repository, senderId))
    }

    private class ResponseCollector(
        private val collector: FlowCollector<Resource<List<AppResponse>>>,
        private val repository: AppsRepository,
        private val senderId: String
    ) : FlowCollector<Response<List<AppResponse>>> {
        override suspend fun emit(value: Response<List<AppResponse>>) {
            if (value.isSuccessful) {
                flow { emit(value) }.collect(ResponseBodyCollector(value, collector, repository, senderId))
            } else {
                // For a non-2xx response, every later DAO emission is wrapped as Resource.Error
                // with the HTTP message and the cached apps, so the UI keeps showing stale data.
                repository.errorHandler.onError(UnsuccessfulRequestException)

                collector.emitAll(
                    repository.appsDao.appsBySender(senderId).map { apps ->
                        Resource.Error(value.message(), apps)
                    }
                )
            }
        }
    }

    private class ResponseBodyCollector(
        private val response: Response<List<AppResponse>>,
        private val collector: FlowCollector<Resource<List<AppResponse>>>,
        private val repository: AppsRepository,
        private val senderId: String
    ) : FlowCollector<Response<List<AppResponse>>> {
        override suspend fun emit(value: Response<List<AppResponse>>) {
            // With a null body nothing more is emitted, so the flow completes after the Loading
            // state that carries cached data.
            response.body()?.let { apps ->
                flow { emit(apps) }
                    .collect(CachedAppsCollector(collector, repository, senderId))
            }
        }
    }

    private class CachedAppsCollector(
        private val collector: FlowCollector<Resource<List<AppResponse>>>,
        private val repository: AppsRepository,
        private val senderId: String
    ) : FlowCollector<List<AppResponse>> {
        /**
         * The fetched list in value is ignored here; each Success carries whatever the DAO
         * currently returns for senderId.
         */
        override suspend fun emit(value: List<AppResponse>) {
            collector.emitAll(
                repository.appsDao.appsBySender(senderId).map { apps ->
                    Resource.Success(apps)
                }
            )
        }
    }
}
