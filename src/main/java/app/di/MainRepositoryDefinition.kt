/*
 * Builds the AppLockTimeOutDelegate from the coroutine context bound as MainDispatcher and from
 * the session preferences; networkModule registers it as a single, so every caller shares one
 * delegate.
 */
package app.di

import app.settings.AppLockTimeOutDelegate
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import app.chat.storage.SessionPreferences
import org.koin.core.qualifier.named

internal object MainRepositoryDefinition : (Scope, ParametersHolder) -> AppLockTimeOutDelegate {

    override fun invoke(scope: Scope, params: ParametersHolder): AppLockTimeOutDelegate {
        val scheduler = named("MainDispatcher")
        // The constructor takes the coroutine context first and the preferences second.
        return AppLockTimeOutDelegate(scope.get<CoroutineContext>(scheduler) as CoroutineContext, scope.get<SessionPreferences>() as SessionPreferences)
    }
}
