/*
 * Builds a PageRepository from the API interface, the session preferences, the error handler, the
 * page and app DAOs, and the coroutine context bound as ApiDispatcher.
 */
package app.di

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.core.scope.Scope
import app.persistence.dao.AppDao
import app.persistence.dao.PageDao
import app.errors2.ErrorStateHandler
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import app.repository.PageRepository
import app.chat.storage.SessionPreferences
import org.koin.core.qualifier.named

internal object SyncServiceDefinition : (Scope, ParametersHolder) -> PageRepository {

    override fun invoke(scope: Scope, params: ParametersHolder): PageRepository {
        val coScheduler = named("ApiDispatcher")
        // The coroutine context comes last in the arguments and is the only lookup that uses a
        // qualifier. The five other dependencies are resolved by type alone.
        return PageRepository(scope.get<CoyoApiInterface>() as CoyoApiInterface, scope.get<SessionPreferences>() as SessionPreferences, scope.get<ErrorStateHandler>() as ErrorStateHandler, scope.get<PageDao>() as PageDao, scope.get<AppDao>() as AppDao, scope.get<CoroutineContext>(coScheduler) as CoroutineContext)
    }
}
