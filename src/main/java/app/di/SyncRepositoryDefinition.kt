package app.di

import android.content.Context
import auth.AuthSessionManager
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.core.scope.Scope
import app.errors2.ErrorStateHandler
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import app.analytics.QualifierFactory
import app.chat.storage.SessionPreferences
import app.sync.PreviewManager

/**
 * Builds PreviewManager with every dependency looked up from the scope.
 */
internal object SyncRepositoryDefinition : (Scope, ParametersHolder) -> PreviewManager {

    override fun invoke(scope: Scope, params: ParametersHolder): PreviewManager {
        // The coroutine context is looked up under the "ApiDispatcher" name; an unnamed
        // CoroutineContext binding would not match this lookup.
        val scheduler = QualifierFactory.named("ApiDispatcher")
        // Argument order must follow the PreviewManager constructor: context, api, preferences,
        // dispatcher, error handler, session manager.
        return PreviewManager(scope.get(Context::class, null, null) as Context, scope.get(CoyoApiInterface::class, null, null) as CoyoApiInterface, scope.get(SessionPreferences::class, null, null) as SessionPreferences, scope.get(CoroutineContext::class, scheduler, null) as CoroutineContext, scope.get(ErrorStateHandler::class, null, null) as ErrorStateHandler, scope.get(AuthSessionManager::class, null, null) as AuthSessionManager)
    }
}
