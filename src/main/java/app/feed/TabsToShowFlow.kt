package app.feed

import app.repository.HomepageRepository
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.AppResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The tabs of the personal home feed, with whether there are enough of them (two) for a tab bar:
 * the timeline when the personal timeline is on, then the news when the backend and the user's
 * permissions offer them. Each tab is named with its translated title.
 */
fun HomepageRepository.tabsToShowFlow(viewModel: NewsFeedViewModel): Flow<Pair<List<AppResponse>, Boolean>> = flow {
    val tabs = mutableListOf<AppResponse>()
    if (viewModel.featureManager.isTimelineEnabled()) {
        tabs += AppResponse(key = "timeline", displayName = viewModel.translationsRepository.getFormattedString(R.string.timeline_title), active = true)
    }
    if (viewModel.featureManager.isNewsAvailable) {
        tabs += AppResponse(key = "blog", displayName = viewModel.translationsRepository.getFormattedString(R.string.news_title), active = true)
    }
    emit(tabs to (tabs.size >= 2))
}
