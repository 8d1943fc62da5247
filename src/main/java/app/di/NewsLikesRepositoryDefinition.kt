package app.di

import app.errors2.ErrorStateHandler
import app.persistence.dao.AppDao
import app.persistence.dao.CommunityDao
import app.persistence.dao.PageDao
import app.repository.AppsRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext
import org.koin.core.qualifier.named

/**
 * Builds an AppsRepository that uses the "ApiDispatcher" dispatcher, the API service and three
 * DAOs. All of these are required lookups.
 */
internal val NewsLikesRepositoryDefinition = { scope: Scope, _: ParametersHolder ->
            AppsRepository(
                coroutineCtx = scope.get<CoroutineContext>(named("ApiDispatcher")),
                apiInterface = scope.get<CoyoApiInterface>(),
                errorHandler = scope.get<ErrorStateHandler>(),
                pageDao = scope.get<PageDao>(),
                communityDao = scope.get<CommunityDao>(),
                appsDao = scope.get<AppDao>()
            )
        }
