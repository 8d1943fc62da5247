/*
 * Builds the homepage view model. The homepage id comes from the fragment's arguments under
 * "homepageId". It is null when there are no arguments or no such key, and then loadLandingPage
 * does nothing. Its coroutines use the context named ApiDispatcher, unlike the adapter's
 * MainDispatcher.
 */
package app.feature.widgets

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import app.repository2.TranslationsProvider
import app.repository2.TranslationsRepository
import kotlin.coroutines.CoroutineContext

object HomepageViewModelDefinition : (Scope, ParametersHolder) -> HomepageViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomepageViewModel = HomepageViewModel(
        homepageId = scope.get<HomepageFragment>(HomepageFragment::class, null, null).arguments?.getString("homepageId"),
        widgetRepository = scope.get<TranslationsRepository>(TranslationsRepository::class, null, null),
        coroutineCtx = scope.get<CoroutineContext>(CoroutineContext::class, named("ApiDispatcher"), null),
        translationsRepository = scope.get<TranslationsProvider>(TranslationsProvider::class, null, null)
    )
}
