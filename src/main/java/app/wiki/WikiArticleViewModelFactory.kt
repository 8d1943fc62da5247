/*
 * Koin definition that builds a WikiArticleViewModel from sixteen dependencies resolved in the
 * caller's scope. It gathers repositories, the API dispatcher, navigation helpers and three
 * qualified String ids, then passes them in order to the constructor. The ParametersHolder is
 * ignored, so every value must already be resolvable from the scope.
 */
package app.wiki

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.navigation.EventBridge
import app.navigation2.FeatureManager
import app.repository.AppsRepository as AppRepository
import app.repository.CommentableRepository
import app.repository.PageRepository
import app.repository2.AnalyticsEventRepository
import app.repository2.CommunityRepository
import app.repository2.LikesRepository
import app.repository2.TranslationsProvider
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object WikiArticleViewModelFactory : (Scope, ParametersHolder) -> WikiArticleViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WikiArticleViewModel {
        val sessionPreferences = scope.get<SessionPreferences>()
        val wikiAppRepository = scope.get<WikiAppRepository>()
        // AppsRepository is imported under the alias AppRepository.
        val appRepository = scope.get<AppRepository>()
        val commentableRepository = scope.get<CommentableRepository>()
        val likesRepository = scope.get<LikesRepository>()
        val pageRepository = scope.get<PageRepository>()
        val communityRepository = scope.get<CommunityRepository>()
        val analyticsRepository = scope.get<AnalyticsEventRepository>()
        val dispatcher = scope.get<CoroutineContext>(named("ApiDispatcher"))
        val featureManager = scope.get<FeatureManager>()
        val eventBridge = scope.get<EventBridge>()
        // The three String ids differ only by qualifier; the Args*Provider objects read argument
        // keys with these names from WikiDetailsFragment and fall back to an empty string.
        val clickedWikiId = scope.get<String>(named("wikiAppClickedWikiId"))
        val wikiAppId = scope.get<String>(named("wikiAppId"))
        val senderId = scope.get<String>(named("senderId"))
        val errorStateHandler = scope.get<ErrorStateHandler>()
        val translationsProvider = scope.get<TranslationsProvider>()
        // The constructor order differs from the resolution order above (commentableRepository
        // comes before appRepository), and the three String ids in a row would compile in any
        // order, so reordering needs care.
        return WikiArticleViewModel(
            sessionPreferences,
            wikiAppRepository,
            commentableRepository,
            appRepository,
            likesRepository,
            pageRepository,
            communityRepository,
            analyticsRepository,
            dispatcher,
            featureManager,
            eventBridge,
            clickedWikiId,
            wikiAppId,
            senderId,
            errorStateHandler,
            translationsProvider
        )
    }
}
