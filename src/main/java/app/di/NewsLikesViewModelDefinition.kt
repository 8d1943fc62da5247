/*
 * Builds a NewsViewModel from the news, page and translation repositories, the "ApiDispatcher"
 * context and the LikesRepository registered as "NewsLikesInteractor". It also reads five values
 * from the arguments of the NewsFragment found in the same scope.
 */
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
 * Each argument read falls back when the bundle or the key is missing: perApp becomes false and
 * the four strings become empty. For example, a fragment with no arguments gives senderId "". Note
 * that senderType is read from key "senderName" and senderSlug from "senderAvatar". The fragment
 * is looked up once for each of the five reads.
 */
internal val NewsLikesViewModelDefinition = { scope: Scope, _: ParametersHolder ->
    NewsViewModel(
        newsRepository = scope.get<NewsRepository>(),
        pageRepository = scope.get<PageRepository>(),
        viewModelErrorHandler = scope.get<ErrorStateHandler>(),
        coroutineCtx = scope.get<CoroutineContext>(named("ApiDispatcher")),
        likesRepository = scope.get<LikesRepository>(named("NewsLikesInteractor")),
        perApp = scope.get<NewsFragment>().arguments?.getBoolean(
                "loadPerApp"
            ) ?: false,
        senderId = scope.get<NewsFragment>().arguments?.getString(
                "senderId"
            ).orEmpty(),
        appId = scope.get<NewsFragment>().arguments?.getString(
                "appId"
            ).orEmpty(),
        senderType = scope.get<NewsFragment>().arguments?.getString(
                "senderName"
            ).orEmpty(),
        senderSlug = scope.get<NewsFragment>().arguments?.getString(
                "senderAvatar"
            ).orEmpty(),
        translationsRepository = scope.get<TranslationsProvider>()
    )
}
