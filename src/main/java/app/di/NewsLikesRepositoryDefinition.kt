package app.di

import app.errors2.ErrorStateHandler
import app.persistence.dao.AppDao
import app.persistence.dao.CommunityDao
import app.persistence.dao.PageDao
import app.repository.AppRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import jk.a_2
import mk.b_2
import app.analytics.k5_2
import ze.g_2

/**
 * Builds an AppRepository that uses the "ApiDispatcher" dispatcher, the API service and three
 * DAOs. All of these are required lookups.
 */
private val NewsLikesRepositoryDefinition = { scope: b_2, _: a_2 ->
            AppRepository(
                apiDispatcher = scope.c(
                    g_2::class,
                    k5_2.d("ApiDispatcher"),
                    null
                ),
                apiService = scope.c(CoyoApiInterface::class, null, null),
                errorHandler = scope.c(ErrorStateHandler::class, null, null),
                dao = scope.c(PageDao::class, null, null),
                communityDao = scope.c(CommunityDao::class, null, null),
                appDao = scope.c(AppDao::class, null, null)
            )
        }
