/*
 * Builds the PermissionManager from the API interface, session preferences, a named coroutine
 * context, the error state handler and the feature manager.
 */
package app.di

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.sync.PermissionManager
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.jvm.internal.Lambda
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named

object SyncRepositoryDefinition2 : Lambda<PermissionManager>(2), Function2<Scope, ParametersHolder, PermissionManager> {
  override fun invoke(p1: Scope, p2: ParametersHolder): PermissionManager {
    // The coroutine context is looked up with the "ApiDispatcher" qualifier. An unqualified
    // CoroutineContext, or a different name, is a separate definition, and if none matches Koin
    // throws at resolution.
    return PermissionManager(p1.get<CoyoApiInterface>() as CoyoApiInterface,
        p1.get<SessionPreferences>() as SessionPreferences,
        p1.get<CoroutineContext>(named("ApiDispatcher")) as CoroutineContext,
        p1.get<ErrorStateHandler>() as ErrorStateHandler,
        p1.get<FeatureManager>() as FeatureManager)
  }
}
