package app.feature.widgets

import app.repository2.TranslationsProvider
import app.repository2.TranslationsRepository
import app.analytics.k5_2
import kotlin.coroutines.CoroutineContext

object HomepageViewModelDefinition : (mk.b_2, jk.a_2) -> HomepageViewModel {
    /**
     * The homepage id comes from the fragment's arguments and is null when the fragment has no
     * arguments or no "homepageId" key.
     */
    override fun invoke(scope: mk.b_2, parameters: jk.a_2): HomepageViewModel = HomepageViewModel(
        homepageId = scope.c<HomepageFragment>(HomepageFragment::class, null, null).arguments?.getString("homepageId"),
        widgetRepository = scope.c(TranslationsRepository::class, null, null),
        coroutineCtx = scope.c(CoroutineContext::class, k5_2.d("ApiDispatcher"), null),
        translationsRepository = scope.c(TranslationsProvider::class, null, null)
    )
}
