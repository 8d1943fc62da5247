/*
 * Builds the tabs (apps) of a news feed screen from the feed type and publishes them through
 * appsLiveData, with hasRequiredApps set in the user timeline branch here. During init, the shared
 * FEED_TABS whitelist is extended by feature flags before the branches run, including the
 * single-app branch that filters by it. Depending on the type, the tabs are fixed, read once from
 * the apps repository on dbDispatcher, or filled by the homepage repository. Coroutines run in
 * viewModelScope, so they stop when the view model is cleared. Titles come from the translations
 * provider.
 */
package app.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.apps.AppTab
import com.quaranix.messenger.android.feature.home.news.NewsFeedType
import com.quaranix.messenger.android.io.model.receive.AppResponse
import app.core.ObservableValue
import app.navigation2.FeatureManager
import app.repository.AppsRepository
import app.repository.HomepageRepository
import app.repository2.TranslationsProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import app.repository.getEnabledAppsBySender
import app.repository2.Resource
import kotlinx.coroutines.launch

class NewsFeedViewModel(
        val featureManager: FeatureManager,
        val dbDispatcher: CoroutineContext,
        val homepageRepository: HomepageRepository,
        val appsRepository: AppsRepository,
        val senderId: String,
        val feedOwnerId: String?,
        val feedOwnerName: String?,
        val feedType: NewsFeedType,
        val appsTab: AppTab?,
        val contentId: String?,
        val contentTarget: String?,
        val translationsRepository: TranslationsProvider
) : ViewModel(), CoroutineScope {
    companion object {
        /**
         * Shared by every instance, so keys added in init stay for later view models too.
         */
        internal val FEED_TABS = mutableListOf("timeline", "blog", "file-library")
    }

    val appsLiveData = ObservableValue<List<AppResponse>>()
    var hasRequiredApps = ObservableValue<Boolean>()
    val homeTitle: String = translationsRepository.getFormattedString(R.string.tab_home_title)
    val timelineTitle: LiveData<String> = translationsRepository.getLiveString(R.string.timeline_title)
    val newsTitle: LiveData<String> = translationsRepository.getLiveString(R.string.news_title)

    init {
        if (featureManager.isWikiEnabled()) { FEED_TABS.add("wiki") }
        if (isCssStylesEnabled()) FEED_TABS.add("content")
        val appsList = mutableListOf<AppResponse>()
        when (feedType) {
            NewsFeedType.PERSONAL_TIMELINE -> launch(dbDispatcher) {
                // Timeline, news and the landing pages; getTabsToShow publishes them and hasRequiredApps.
                getTabsToShow(appsList)
            }
            NewsFeedType.SINGLE_APP -> launch(dbDispatcher) {
                // Waits past non-success emissions for the first Success; if the flow ends without
                // one, the list is empty.
                val tabs = appsRepository.getEnabledAppsBySender(senderId, feedType).firstOrNull { it is Resource.Success }?.data ?: emptyList()
                // Only apps whose key is whitelisted survive; for example, a "wiki" app is kept
                // only when the wiki feature is enabled.
                appsLiveData.postValue(tabs.filter { FEED_TABS.contains(it.key) })
            }
            // Set synchronously without a coroutine; hasRequiredApps is not touched here.
            NewsFeedType.NOTIFICATIONS -> appsLiveData.value = listOf(
                AppResponse(key = "notifications")
            )
            NewsFeedType.USER_TIMELINE -> {
                // The timeline tab shows the person's own timeline (type "sender"), not the signed-in user's.
                appsList.add(AppResponse(key = "timeline", active = true, id = senderId, senderId = senderId))
                appsList.add(AppResponse(key = "user_profile", active = true, id = senderId))
                // Always true here, since appsList started empty and exactly two entries were just
                // added.
                hasRequiredApps.value = (appsList.size >= 2)
                appsLiveData.value = appsList
            }
            // Launched without dbDispatcher, so it runs in the view model scope's own context.
            NewsFeedType.PAGE_TIMELINE, NewsFeedType.COMMUNITY_TIMELINE -> launch {
                homepageRepository.updateFlowHomepage(
                    appsList,
                    appsLiveData,
                    hasRequiredApps,
                    this@NewsFeedViewModel
                )
            }
        }
    }

    fun isCssStylesEnabled(): Boolean =
        featureManager.sharedPrefsStorage.prefs.getBoolean("engage_css_styles_enabled", false).get()

    /**
     * Delegating to viewModelScope ties every launch in this class to the view model's lifetime.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext
}
