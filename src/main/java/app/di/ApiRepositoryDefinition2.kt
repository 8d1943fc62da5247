package app.di

import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.repository2.NotificationRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import jk.a_2
import mk.b_2

/**
 * Builds a NotificationRepository. All four dependencies are required lookups with no qualifier
 * except the defaults.
 */
private val ApiRepositoryDefinition2 = { scope: b_2, _: a_2 ->
            NotificationRepository(
                apiService = scope.c(CoyoApiInterface::class, null, null),
                memoryDatabase = scope.c(CoyoMemoryDatabase::class, null, null),
                featureManager = scope.c(FeatureManager::class, null, null),
                errorStateHandler = scope.c(ErrorStateHandler::class, null, null)
            )
        }
