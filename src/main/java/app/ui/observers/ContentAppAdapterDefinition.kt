/*
 * Builds the widget adapter for a content app page from a Koin scope. The ContentAppFragment found
 * in the scope supplies the URL navigator, app navigator and intent handler. It also serves as the
 * adapter's link-click and poll-vote listener. The remaining dependencies come from the scope, two
 * of them through named qualifiers, and the adapter is built with isEnabled false.
 */
package app.ui.observers

import app.chat.storage.SessionPreferences
import app.image.AvatarImageLoader
import app.repository2.TranslationsProvider
import app.ui.decoration.BottomItemDecoration
import app.ui.viewholder.HomepageWidgetAdapter
import io.noties.markwon.Markwon
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The widget adapter of a content app page, built as HomepageAdapterDefinition builds the
 * homepage's, with the ContentAppFragment of the scope as navigator source and listener.
 */
object ContentAppAdapterDefinition : (Scope, ParametersHolder) -> HomepageWidgetAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomepageWidgetAdapter {
        // The scope must already hold a ContentAppFragment, or Koin's get throws. The passed
        // parameters are not read.
        val fragment: ContentAppFragment = scope.get<ContentAppFragment>(ContentAppFragment::class, null, null)
        // The main dispatcher and the attachment spacing decoration resolve only through the
        // qualifiers "MainDispatcher" and "AttachmentSpacing". A scope without those named
        // definitions fails here.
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
