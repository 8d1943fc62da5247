/*
 * Loads one page by id or slug and derives subscription state and UI labels from it. The
 * repository flow becomes pageLiveData, and subscriptionStatus and isSubscribed are mapped from
 * that, so all three follow the same page value. init starts fetchPage in this ViewModel's
 * coroutine scope, which runs on dbDispatcher under a SupervisorJob. trackPageAsVisited records a
 * PAGE analytics event for the loaded page only when tracking is enabled.
 */
package com.quaranix.messenger.android.feature.pagesubscriptiondetail

import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import app.viewmodel.callbacks.SwitchFunction
import app.viewmodel.callbacks.TimelineMapper
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.send.AnalyticsEventType
import app.repository2.AnalyticsEventRepository
import app.repository2.TranslationsProvider
import app.errors2.ErrorStateHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.navigation2.BaseViewModel
import app.navigation2.FeatureManager
import app.draritor.fetchPage
import io.reactivex.Scheduler
import app.repository.NewsRepository
import app.repository.PageRepository
import kotlin.coroutines.CoroutineContext

class EvtaRiaDetailViewModel(
    pageIdOrSlug: String,
    mainScheduler: Scheduler,
    val errorHandler: ErrorStateHandler,
    val pageRepository: PageRepository,
    val newsRepository: NewsRepository,
    private val analyticsEventRepository: AnalyticsEventRepository,
    private val dbDispatcher: CoroutineContext,
    val featureManager: FeatureManager,
    translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope {

    var supervisorJob = SupervisorJob()
    /**
     * Every launch here uses dbDispatcher. The SupervisorJob stops one failing child from
     * cancelling the others.
     */
    override val coroutineContext: CoroutineContext
        get() = dbDispatcher + supervisorJob

    enum class SubscriptionStatus {
        SUBSCRIBED,
        AUTOSUBSCRIBED,
        UNSUBSCRIBED
    }

    /**
     * asLiveData collects the flow only while the LiveData has an active observer, so value stays
     * null until the screen observes it and the first page arrives.
     */
    val pageLiveData = pageRepository.getPage(pageIdOrSlug).asLiveData()

    /**
     * Like all LiveData.map results, both mappings run again for each new page value, and only
     * while they are observed.
     */
    val subscriptionStatus = pageLiveData.map { TimelineMapper.CASE_4.apply(it) as SubscriptionStatus }

    val isSubscribed = pageLiveData.map { SwitchFunction(this).apply(it) as Boolean }

    init {
        // Runs on construction, so the fetch starts before any observer attaches.
        launch { fetchPage(pageIdOrSlug) }
    }

    val autoSubscribedLabel = getLiveString(R.string.page_auto_subscribed_button)

    val unsubscribeLabel = getLiveString(R.string.page_unsubscribe_button)

    fun getPrivacyLabel(isPublic: Boolean) =
        if (isPublic) {
            getLiveString(R.string.page_public)
        } else {
            getLiveString(R.string.page_private)
        }

    fun trackPageAsVisited() {
        if (!featureManager.isTrackingEnabled()) {
            return
        }
        launch {
            // Uses the page value already held. If nothing has loaded yet, no event is recorded.
            pageLiveData.value?.data?.pageId?.let {
                analyticsEventRepository.recordEvent(it, AnalyticsEventType.PAGE)
            }
        }
    }
}
