/*
 * Builds a PreviewManager from six scope lookups: the Context, the API interface, the session
 * preferences, the coroutine context bound as ApiDispatcher, the error handler and the auth
 * session manager.
 */
package app.di

import android.content.Context
import app.session.AuthSessionManager
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.core.scope.Scope
import app.errors2.ErrorStateHandler
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import app.chat.storage.SessionPreferences
import app.sync.PreviewManager
import org.koin.core.qualifier.named

internal object SyncRepositoryDefinition : (Scope, ParametersHolder) -> PreviewManager {

    override fun invoke(scope: Scope, params: ParametersHolder): PreviewManager {
        val scheduler = named("ApiDispatcher")
        // The argument order must match the constructor. Only the coroutine context is looked up
        // with a qualifier, and Koin throws if any of the six is unbound.
        return PreviewManager(scope.get<Context>() as Context, scope.get<CoyoApiInterface>() as CoyoApiInterface, scope.get<SessionPreferences>() as SessionPreferences, scope.get<CoroutineContext>(scheduler) as CoroutineContext, scope.get<ErrorStateHandler>() as ErrorStateHandler, scope.get<AuthSessionManager>() as AuthSessionManager)
    }
}
