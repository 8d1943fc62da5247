package app.feed

import app.core.ObservableValue
import app.repository.HomepageRepository
import com.quaranix.messenger.android.io.model.receive.AppResponse

/**
 * Loads the tabs of a page's or community's feed: [viewModel]'s TabsToShowLoader publishes them in
 * [appsLiveData] and sets [hasRequiredApps] (both [viewModel]'s own); [appsList] is not used.
 */
internal suspend fun HomepageRepository.updateFlowHomepage(
    appsList: MutableList<AppResponse>,
    appsLiveData: ObservableValue<List<AppResponse>>,
    hasRequiredApps: ObservableValue<Boolean>,
    viewModel: NewsFeedViewModel
) = TabsToShowLoader(viewModel).load()
