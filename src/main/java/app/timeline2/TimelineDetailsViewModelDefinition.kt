/*
 * Koin definition that builds TimelineDetailsViewModel by resolving each constructor dependency
 * from the scope. The ParametersHolder is not used.
 */
package app.timeline2

import app.chat.storage.SessionPreferences
import app.database.dao.ContactRepositoryBase
import app.database.dao.TimelineRepositoryBase
import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.repository.CommentsInteractor
import app.repository.TimelineInteractor
import app.repository2.AnalyticsEventRepository
import app.repository2.LikesRepository
import app.repository2.TranslationsProvider
import app.sync.TopicSubscriptionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext

/**
 * Arguments are positional, so their order must match the TimelineDetailsViewModel constructor.
 * The CoroutineContext is the one registered under the qualifier ApiDispatcher. Koin throws if any
 * of these dependencies is missing.
 */
internal val TimelineDetailsViewModelDefinition: Scope.(ParametersHolder) -> TimelineDetailsViewModel = {
    TimelineDetailsViewModel(
        get<TimelineInteractor>(),
        get<SessionPreferences>(),
        get<ErrorStateHandler>(),
        get<CoroutineContext>(qualifier = named("ApiDispatcher")),
        get<FeatureManager>(),
        get<CommentsInteractor>(),
        get<LikesRepository>(),
        get<ContactRepositoryBase>(),
        get<AnalyticsEventRepository>(),
        get<TimelineRepositoryBase>(),
        get<TopicSubscriptionManager>(),
        get<TranslationsProvider>()
    )
}
