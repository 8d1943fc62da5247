/*
 * Koin definition function that builds a CommunityRepository from dependencies resolved in the
 * requesting scope. As a factory, each invoke produces a new repository.
 */
package app.communities

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.persistence.dao.AppDao
import app.persistence.dao.CommunityDao
import app.repository2.CommunityRepository
import app.repository2.RefreshStateHolder
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object SubscriptionClickListener : (Scope, ParametersHolder) -> CommunityRepository {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CommunityRepository {
    // The arguments are positional, so their order must match the CommunityRepository constructor.
    // The coroutine context is looked up by the ApiDispatcher qualifier, and scope.get throws if
    // any definition is missing.
    return CommunityRepository(
      scope.get<CoyoApiInterface>(),
      scope.get<CommunityDao>(),
      scope.get<AppDao>(),
      scope.get<SessionPreferences>(),
      scope.get<ErrorStateHandler>(),
      scope.get<CoroutineContext>(named("ApiDispatcher")),
      scope.get<RefreshStateHolder>(),
    )
  }
}
