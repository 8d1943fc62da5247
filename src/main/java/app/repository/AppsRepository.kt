/*
 * Loads one app for a sender as a stream of Resource states: Loading with no data, Loading with
 * the cached app, then results driven by the network. getAppById runs FetchAppFlow on coroutineCtx
 * and hands each Response to AppResponseCollector. A successful response with a body passes
 * through AppNetworkSuccessCollector and AppSuccessEmitter, which then stream the app from appsDao
 * as Success. A failed response is reported to the errorHandler, and the stored app is then
 * streamed as Error with the response message; when nothing is stored, a data-less Error comes
 * first.
 */
package app.repository

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import app.errors2.ErrorStateHandler
import app.persistence.dao.AppDao
import app.persistence.dao.CommunityDao
import app.persistence.dao.PageDao
import app.repository2.BaseRepository
import app.repository2.emitResponse
import app.repository2.emitValue
import app.repository2.Resource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class AppsRepository(
    internal val apiInterface: CoyoApiInterface,
    internal val pageDao: PageDao,
    internal val communityDao: CommunityDao,
    errorHandler: ErrorStateHandler,
    internal val coroutineCtx: CoroutineContext,
    internal val appsDao: AppDao,
) : BaseRepository(errorHandler), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + SupervisorJob()

    // Emits the cached app while loading, then refreshes it from the network.
    fun getAppById(appId: String, senderId: String): Flow<Resource<AppResponse>> = flow {
        // Emitted before touching the DAO, so collectors get a loading state even while the cache
        // read suspends.
        emit(Resource.Loading<AppResponse>(null))
        val existing = appsDao.observeAppDistinct(appId)
        // first() suspends for one snapshot of the cache, which is null when the app was never
        // stored.
        val app = existing.first()
        emit(Resource.Loading(app))
        // flowOn moves the fetch upstream onto coroutineCtx, while the emits below stay in the
        // collector's context.
        val f = flow<Response<AppResponse>> { FetchAppFlow(this@AppsRepository, senderId, appId, this).fetch() }.flowOn(coroutineCtx)
        f.collect(AppResponseCollector(this, this@AppsRepository, appId))
    }

    private class AppResponseCollector(
        private val collector: FlowCollector<Resource<AppResponse>>,
        private val repo: AppsRepository,
        private val appId: String
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Unchecked cast: any value that is not a Response throws ClassCastException here.
            val response = value as Response<*>
            if (response.isSuccessful) {
                flow<Response<*>> { emitResponse(response) }
                    .collect(AppNetworkSuccessCollector(response, collector, repo, appId))
            } else {
                val msg = response.message()
                val status = response.code()
                repo.errorHandler.onError(UnsuccessfulRequestException)
                val stored = repo.appsDao.observeAppDistinct(appId)
                // With no stored app, a data-less Error is emitted first, because the
                // filterNotNull stream below would otherwise emit nothing.
                if (stored.first() == null) {
                    collector.emit(Resource.Error<AppResponse>(response.message(), null))
                }
                val latest = stored.filterNotNull()
                collector.emitAll(AppErrorFlow(latest, response))
            }
        }
    }

    private class AppNetworkSuccessCollector(
        private val response: Response<*>,
        private val collector: kotlinx.coroutines.flow.FlowCollector<Resource<AppResponse>>,
        private val repository: AppsRepository,
        private val appId: String
    ) : kotlinx.coroutines.flow.FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A successful response with a null body emits nothing further, so Loading stays the
            // last state.
            response.body()?.let { apps ->
                flow<Any?> { emitValue(apps) }.collect(
                    AppSuccessEmitter(collector, repository, appId)
                )
            }
        }
    }

    private class AppSuccessEmitter(
        private val collector: kotlinx.coroutines.flow.FlowCollector<Resource<AppResponse>>,
        private val repository: AppsRepository,
        private val appId: String,


        ) : kotlinx.coroutines.flow.FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The emitted value is ignored; the Success data comes from the DAO, with null entries
            // skipped.
            val existing = repository.appsDao.observeAppDistinct(appId).filterNotNull()
            collector.emitAll(AppSuccessFlow(existing))
        }
    }

    private class AppSuccessFlow(
        private val existingPages: Flow<AppResponse>
    ) : Flow<Resource.Success<AppResponse>> {
        override suspend fun collect(collector: FlowCollector<Resource.Success<AppResponse>>) {
            existingPages.collect(AppSuccessCollector(collector))
        }
    }

    private class AppSuccessCollector(
        private val collector: FlowCollector<Resource.Success<AppResponse>>
    ) : FlowCollector<AppResponse> {
        override suspend fun emit(value: AppResponse) {
            // Wraps each stored app in Success, one per DAO emission.
            collector.emit(Resource.Success(value))
        }
    }

    private class AppErrorFlow(
        private val existingPages: Flow<AppResponse>,
        private val response: Response<*>
    ) : Flow<Resource.Error<AppResponse>> {
        override suspend fun collect(collector: FlowCollector<Resource.Error<AppResponse>>) {
            existingPages.collect(AppErrorCollector(collector, response))
        }
    }

    private class AppErrorCollector(
        private val collector: FlowCollector<Resource.Error<AppResponse>>,
        private val response: Response<*>

    ) : FlowCollector<AppResponse> {
        override suspend fun emit(value: AppResponse) {
            // Each stored app becomes an Error that holds both that app and the response message,
            // so data and failure arrive together.
            collector.emit(Resource.Error(response.message(), value))
        }
    }
}
