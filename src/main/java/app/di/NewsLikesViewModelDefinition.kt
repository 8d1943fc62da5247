package app.di

import app.errors2.ErrorStateHandler
import app.feed.NewsFragment
import app.feed.NewsViewModel
import app.repository.NewsRepository
import app.repository.PageRepository
import app.repository2.LikesRepository
import app.repository2.TranslationsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext
import org.koin.core.qualifier.named

/**
 * The NewsFragment is looked up once per argument, and all five lookups read its arguments bundle.
 */
private val NewsLikesViewModelDefinition = { scope: Scope, _: ParametersHolder ->
    NewsViewModel(
        newsRepository = scope.get(NewsRepository::class, null, null),
        pageRepository = scope.get(PageRepository::class, null, null),
        errorStateHandler = scope.get(ErrorStateHandler::class, null, null),
        apiDispatcher = scope.get(CoroutineContext::class, named("ApiDispatcher"), null),
        interactor = scope.get(
            LikesRepository::class,
            named("NewsLikesInteractor"),
            null
        ),
        loadPerApp = scope.c<NewsFragment>(NewsFragment::class, null, null).arguments?.getBoolean(
                "loadPerApp"
            ) ?: false,
        senderId = scope.c<NewsFragment>(NewsFragment::class, null, null).arguments?.getString(
                "senderId"
            ).orEmpty(),
        appId = scope.c<NewsFragment>(NewsFragment::class, null, null).arguments?.getString(
                "appId"
            ).orEmpty(),
        senderName = scope.c<NewsFragment>(NewsFragment::class, null, null).arguments?.getString(
                "senderName"
            ).orEmpty(),
        senderAvatar = scope.c<NewsFragment>(NewsFragment::class, null, null).arguments?.getString(
                "senderAvatar"
            ).orEmpty(),
        translationsProvider = scope.get(TranslationsProvider::class, null, null)
    )
}
