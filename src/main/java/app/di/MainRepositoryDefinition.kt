package app.di

import app.settings.AppLockTimeOutDelegate
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import app.analytics.QualifierFactory
import app.chat.storage.SessionPreferences

/**
 * Builds AppLockTimeOutDelegate on the main dispatcher.
 */
internal object MainRepositoryDefinition : (Scope, ParametersHolder) -> AppLockTimeOutDelegate {

    override fun invoke(scope: Scope, params: ParametersHolder): AppLockTimeOutDelegate {
        // "MainDispatcher" selects the main-thread context from the named CoroutineContext
        // bindings.
        val scheduler = QualifierFactory.named("MainDispatcher")
        return AppLockTimeOutDelegate(scope.get(CoroutineContext::class, scheduler, null) as CoroutineContext, scope.get(SessionPreferences::class, null, null) as SessionPreferences)
    }
}
