/*
 * Provides a Koin definition that builds CommunityDetailsViewModel from objects resolved in the
 * current scope. The community id or slug is read from the intent of the CommunityDetailsActivity
 * resolved there, so that activity must be available to the scope. A missing extra becomes an
 * empty string. The coroutine context is the one registered under the ApiDispatcher qualifier.
 */
package app.communities

import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.repository2.AnalyticsEventRepository
import app.repository2.CommunityRepository
import app.repository2.TranslationsProvider
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import kotlin.coroutines.CoroutineContext
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

object CommunityDetailsViewModelFactory {
    val viewModelFactory: Definition<CommunityDetailsViewModel> = {
        val featureManager = get<FeatureManager>()
        val communityRepository = get<CommunityRepository>()
        val analyticsEventRepository = get<AnalyticsEventRepository>()
        val coroutineContext = get<CoroutineContext>(named("ApiDispatcher"))
        val communityIdOrSlug = get<CommunityDetailsActivity>().intent.getStringExtra("communityIdOrSlug") ?: ""
        val errorStateHandler = get<ErrorStateHandler>()
        val translationsRepository = get<TranslationsProvider>()

        CommunityDetailsViewModel(featureManager, communityRepository, analyticsEventRepository, coroutineContext, errorStateHandler, communityIdOrSlug, translationsRepository)
    }
}
