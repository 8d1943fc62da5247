package app.repository

import com.quaranix.messenger.android.feature.home.news.NewsFeedType
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Runs FetchAppsFlow for one context and returns the response it emits. Without a context id or
 * feed type no apps belong to it, so the flow answers with an empty list. When the flow ends
 * without a response its error has already gone to the error handler, and the request counts as
 * unsuccessful.
 */
internal suspend fun fetchApps(
    repository: AppsRepository,
    communityId: String?,
    newsType: NewsFeedType?
): Response<List<AppResponse>> {
    var result: Response<List<AppResponse>>? = null
    FetchAppsFlow(
        repository,
        communityId.orEmpty(),
        newsType ?: NewsFeedType.PERSONAL_TIMELINE,
        FlowCollector { result = it }
    ).fetch()
    return result ?: throw UnsuccessfulRequestException
}
