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
private val NewsLikesRepositoryDefinition = { scope: Scope, _: ParametersHolder ->
            AppsRepository(
                apiDispatcher = scope.get(
                    CoroutineContext::class,
                    named("ApiDispatcher"),
                    null
                ),
                apiService = scope.get(CoyoApiInterface::class, null, null),
                errorHandler = scope.get(ErrorStateHandler::class, null, null),
                dao = scope.get(PageDao::class, null, null),
                communityDao = scope.get(CommunityDao::class, null, null),
                appDao = scope.get(AppDao::class, null, null)
            )
        }
