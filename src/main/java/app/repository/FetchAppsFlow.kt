/*
 * Fetches the apps of a page or community from the API, keeps only those named in the locally
 * stored navigation (plus an optional manage entry), stores them and emits the filtered list.
 * fetch runs a new FetchAppsRequest inside ConnectivityChecker.retry. run picks a branch by
 * newsType. Both branches read the cached page or community from the DAOs and fill one shared
 * result list through addNavigationApps before upserting it. Any newsType other than PAGE_TIMELINE
 * or COMMUNITY_TIMELINE produces an empty list.
 */
package app.repository

import app.sync.ConnectivityChecker
import app.util.ListUtils
import com.quaranix.messenger.android.feature.home.news.NewsFeedType
import com.quaranix.messenger.android.io.model.receive.AppNavigation
import com.quaranix.messenger.android.io.model.receive.AppResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import java.util.concurrent.CancellationException

/**
 * Class that retrieves all the apps available in a context. The context is provided by the
 * [newsType].
 */
class FetchAppsFlow(
    private val repository: AppsRepository,
    private val communityId: String,
    private val newsType: NewsFeedType,
    private val collector: FlowCollector<Response<List<AppResponse>>>,
) {
    /**
     * Errors are passed to errorHandler instead of being rethrown; cancellation is left out so it
     * is not reported as an error.
     */
    suspend fun fetch() {
        try {
            ConnectivityChecker.retry {
                // A new request object is built on every call of the retry block, so each attempt
                // starts with its own result list.
                FetchAppsRequest(
                    repository = repository,
                    communityId = communityId,
                    newsType = newsType,
                    collector = collector,
                ).run()
            }
        } catch (e: Exception) {
            if (e !is CancellationException) {
                repository.errorHandler.onError(e)
            }
        }
    }

    private class FetchAppsRequest(
        private val repository: AppsRepository,
        private val communityId: String,
        private val newsType: NewsFeedType,
        private val collector: FlowCollector<Response<List<AppResponse>>>,
    ) {

        /**
         * Always emits Response.success, even when the HTTP call failed. In that case apps is null
         * and the emitted list is empty.
         */
        suspend fun run() {
            val response = repository.apiInterface.getApps(communityId, "createPost")
            val apps = if (response.isSuccessful) response.body() else null
            val result: MutableList<AppResponse> = mutableListOf()

            apps?.let {
                when (newsType) {
                    NewsFeedType.PAGE_TIMELINE -> {
                        addPageApps(apps, result)
                    }
                    NewsFeedType.COMMUNITY_TIMELINE -> {
                        addCommunityApps(apps, result)
                    }
                    else -> { }
                }
            }
            collector.emit(Response.success(ListUtils.copyOf(result)))
        }

        private suspend fun addPageApps(
            apps: List<AppResponse>,
            result: MutableList<AppResponse>
        ) {
            // The page must already be in pageDao. When it is missing, nothing is added, and
            // upsertAll below still runs with an empty list.
            val dbPage = repository.pageDao.findPage(communityId)
            dbPage?.appNavigation?.let { appNavigation ->
                addNavigationApps(apps, appNavigation, result)
            }
            // A synthetic manage_app entry is appended after the navigation apps, with an empty
            // group. It is tagged "page" here and "workspace" in the community branch.
            if (dbPage?.permissions?.manage == true) {
                result.add(
                    AppResponse(
                        communityId,
                        "manage_app",
                        "",
                        "",
                        "app",
                        true,
                        communityId,
                        null,
                        "page",
                        group = ""
                    )
                )
            }
            // Only the filtered, regrouped list is stored. Apps that the API returns but no
            // navigation entry lists are never written.
            repository.appsDao.upsertAll(result)
        }

        private suspend fun addCommunityApps(
            apps: List<AppResponse>,
            result: MutableList<AppResponse>,
        ) {
            // Unlike the page branch, nothing is stored when the community is missing or when
            // canRequestJoin() is true. The result stays empty and an empty list is emitted.
            val dbCommunity = repository.communityDao.findCommunity(communityId)
            dbCommunity?.let { community ->
                if (community.canRequestJoin()) return

                community.appNavigation?.let { appNavigation ->
                    addNavigationApps(apps, appNavigation, result)
                }
                if (community.permissions?.manage == true) {
                    result.add(
                        AppResponse(
                            communityId,
                            "manage_app",
                            "",
                            "",
                            "app",
                            true,
                            communityId,
                            null,
                            "workspace",
                            group = ""
                        )
                    )
                }
                repository.appsDao.upsertAll(result)
            }
        }

        private fun addNavigationApps(
            apps: List<AppResponse>,
            appNavigation: List<AppNavigation>,
            result: MutableList<AppResponse>
        ) {
            // The result follows navigation order, not API order. Each id in a nav entry is looked
            // up in apps and copied with group set to that entry's name. For example, navigation
            // [Main: a, c] against API apps [a, b] gives [a with group Main]: c has no match and b
            // is not listed. An id listed in two entries is added twice.
            appNavigation.forEach { nav ->
                nav.apps.forEach { app ->
                    apps.find { it.id == app }?.let { app ->
                        result.add(app.copy(group = nav.name))
                    }
                }
            }
        }
    }
}
