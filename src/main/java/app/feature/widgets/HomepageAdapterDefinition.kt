/*
 * Builds the homepage widget adapter from the HomepageFragment scope. The fragment is looked up
 * once and supplies the URL and app navigators and the intent handler. It also serves as the link
 * click handler, the poll vote listener and the fragment argument. The other collaborators come
 * from the scope, with the main-thread context and the spacing picked by qualifier. The module
 * registers this definition as scoped, so one adapter is built per fragment scope and then reused.
 */
package app.feature.widgets

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import app.ui.viewholder.HomepageWidgetAdapter
import app.ui.decoration.BottomItemDecoration
import io.noties.markwon.Markwon
import app.image.AvatarImageLoader
import app.repository2.TranslationsProvider
import app.chat.storage.SessionPreferences
import kotlin.coroutines.CoroutineContext

object HomepageAdapterDefinition : (Scope, ParametersHolder) -> HomepageWidgetAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomepageWidgetAdapter {
        // The scope must resolve a HomepageFragment, or Koin throws here before the adapter is
        // built.
        val fragment: HomepageFragment = scope.get<HomepageFragment>(HomepageFragment::class, null, null)
        return HomepageWidgetAdapter(
            imageLoader = scope.get<AvatarImageLoader>(AvatarImageLoader::class, null, null),
            urlNavigator = fragment.urlNavigator,
            navigator = fragment.appNavigator,
            sharedPrefsStorage = scope.get<SessionPreferences>(SessionPreferences::class, null, null),
            markwon = scope.get<Markwon>(Markwon::class, null, null),
            mainDispatcher = scope.get<CoroutineContext>(CoroutineContext::class, named("MainDispatcher"), null),
            translationRepository = scope.get<TranslationsProvider>(TranslationsProvider::class, null, null),
            isEnabled = false,
            intentHandler = fragment.intentHandler,
            linkMessageClickedHandler = fragment,
            spacingItemDecoration = scope.get<BottomItemDecoration>(BottomItemDecoration::class, named("AttachmentSpacing"), null),
            fragment = fragment,
            onPollVoteUpdateListener = fragment
        )
    }
}
