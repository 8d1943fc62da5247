package app.feed

import kotlinx.coroutines.flow.filter
import app.repository.getEnabledAppsBySender
import app.repository2.Resource
import com.quaranix.messenger.android.feature.home.news.NewsFeedType
import com.quaranix.messenger.android.io.model.receive.AppResponse

/**
 * Loads the tabs to show for the feed and publishes them via
 * [NewsFeedViewModel.appsLiveData], along with [NewsFeedViewModel.hasRequiredApps].
 *
 * Visibility logic:
 *  • Starts from the active apps whose key is in [NewsFeedViewModel.FEED_TABS].
 *  • Caps that set at three items; the remaining active apps are treated as "extra" apps.
 *  • Appends a synthetic *non_native_apps* entry whenever extra apps exist.
 *  • [NewsFeedViewModel.hasRequiredApps] is `true` when the tabs plus the extra apps number at least two.
 */
class TabsToShowLoader(
    private val viewModel: NewsFeedViewModel,
) {

    suspend fun load() {
        // This is assigned only when a Success with non-null data arrives; other states leave it
        // unset and publish nothing.
        lateinit var apps: MutableList<AppResponse>
        viewModel.appsRepository.getEnabledAppsBySender(viewModel.senderId, viewModel.feedType)
            .filter { it !is Resource.Loading }.collect {
                when (it) {
                    is Resource.Success -> {
                        it.data?.run {
                            apps = filter {
                                NewsFeedViewModel.FEED_TABS.contains(it.key) && it.active
                            }.take(3).toMutableList()
                            // Extra apps are the active apps that were not taken as tabs,
                            // including feed-tab apps after the third.
                            val extraApps = minus(apps).filter {
                                it.active
                            }
                            // The overflow tab appears only when at least one extra app exists.
                            if (extraApps.isNotEmpty()) {
                                apps.add(
                                    element = AppResponse(key = "non_native_apps", senderId = viewModel.senderId)
                                )
                            }
                            // Community and page feeds get an info tab after the overflow tab;
                            // other feed types get none.
                            when (viewModel.feedType) {
                                NewsFeedType.COMMUNITY_TIMELINE -> {
                                    apps.add(
                                        element = AppResponse(key = "community_info", senderId = viewModel.senderId)
                                    )
                                }
                                NewsFeedType.PAGE_TIMELINE -> {
                                    apps.add(
                                        element = AppResponse(key = "page_info", senderId = viewModel.senderId)
                                    )
                                }
                                else -> {}
                            }
                            // The synthetic overflow and info tabs are counted in apps.size, so a
                            // community feed with one extra app reaches the threshold even with no
                            // real tabs.
                            viewModel.hasRequiredApps.postValue(apps.size + extraApps.size >= 2)
                            // Published after hasRequiredApps, so observers of the tab list can
                            // already read the new flag.
                            viewModel.appsLiveData.postValue(apps)
                        }
                    }
                    else -> {}
                }
            }
    }
}
