/*
 * Builds a WikiAppRepository from scope bindings: the API, the in-memory database, session
 * preferences, the comments interactor, the context named ApiDispatcher, and an unqualified error
 * handler. The parameters are not read.
 */
package app.wiki

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import app.chat.storage.SessionPreferences
import app.repository.CommentsInteractor
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.scope.Scope

object WikiAppRepositoryFactory : (Scope, ParametersHolder) -> WikiAppRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WikiAppRepository {
        val api: CoyoApiInterface = scope.get()
        val effects = scope.get<CoyoMemoryDatabase>()
        val sharedPrefs = scope.get<SessionPreferences>()
        val commentsInteractor = scope.get<CommentsInteractor>()
        return WikiAppRepository(
            api,
            effects,
            sharedPrefs,
            commentsInteractor,
            scope.get(named("ApiDispatcher")),
            scope.get()
        )
    }
}
