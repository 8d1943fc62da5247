package app.di

import app.errors2.ErrorStateHandler
import app.feed.NewsFragment
import app.feed.NewsViewModel
import app.repository.NewsRepository
import app.repository.PageRepository
import app.repository2.LikesRepository
import app.repository2.TranslationsProvider
import jk.a_2
import mk.b_2
import app.analytics.k5_2
import ze.g_2

/**
 * The NewsFragment is looked up once per argument, and all five lookups read its arguments bundle.
 */
private val NewsLikesViewModelDefinition = { scope: b_2, _: a_2 ->
    NewsViewModel(
        newsRepository = scope.c(NewsRepository::class, null, null),
        pageRepository = scope.c(PageRepository::class, null, null),
        errorStateHandler = scope.c(ErrorStateHandler::class, null, null),
        apiDispatcher = scope.c(g_2::class, k5_2.d("ApiDispatcher"), null),
        interactor = scope.c(
            LikesRepository::class,
            k5_2.d("NewsLikesInteractor"),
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
        translationsProvider = scope.c(TranslationsProvider::class, null, null)
    )
}
