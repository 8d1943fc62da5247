/*
 * Koin definition that builds a WikiAppViewModel by resolving each dependency from the calling
 * scope and passing them in order to its constructor; the ParametersHolder is ignored.
 */
package app.wiki

import app.errors2.ErrorStateHandler
import app.repository.CommentableRepository
import app.repository2.TranslationsProvider
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object WikiAppViewModelFactory : (Scope, ParametersHolder) -> WikiAppViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WikiAppViewModel {
        val wikiAppRepository = scope.get<WikiAppRepository>()
        val commentableRepository = scope.get<CommentableRepository>()
        // The named qualifier must match the one used when the dispatcher was registered.
        val dispatcher = scope.get<CoroutineContext>(named("ApiDispatcher"))
        // In WikiModules these strings come from the CommunityDetailsViewModel arguments and
        // default to empty, so the view model can receive an empty app or sender id.
        val appId = scope.get<String>(named("appId"))
        val senderId = scope.get<String>(named("senderId"))
        val errorStateHandler = scope.get<ErrorStateHandler>()
        val translationsProvider = scope.get<TranslationsProvider>()
        // Arguments are positional, so swapping appId and senderId here would still compile but
        // pass each id in the other's place.
        return WikiAppViewModel(
            wikiAppRepository,
            commentableRepository,
            dispatcher,
            appId,
            senderId,
            errorStateHandler,
            translationsProvider
        )
    }
}
