package app.repository

import app.repository2.Resource
import com.quaranix.messenger.android.feature.home.news.NewsFeedType
import com.quaranix.messenger.android.io.model.receive.AppResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The apps of [senderId]'s feed of [feedType]: Loading, then Success with the list, or Error when
 * the request fails (its error has then gone to the error handler).
 */
fun AppsRepository.getEnabledAppsBySender(
    senderId: String,
    feedType: NewsFeedType
): Flow<Resource<List<AppResponse>>> = flow {
    emit(Resource.Loading<List<AppResponse>>(null))
    val response = try {
        fetchApps(this@getEnabledAppsBySender, senderId, feedType)
    } catch (e: Exception) {
        null
    }
    if (response != null && response.isSuccessful) {
        emit(Resource.Success(response.body() ?: emptyList()))
    } else {
        emit(Resource.Error<List<AppResponse>>(response?.message() ?: "", null))
    }
}.flowOn(coroutineCtx)
