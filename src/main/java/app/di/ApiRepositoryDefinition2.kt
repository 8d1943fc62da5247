package app.di

import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.repository2.NotificationRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a NotificationRepository. All four dependencies are required lookups with no qualifier
 * except the defaults.
 */
private val ApiRepositoryDefinition2 = { scope: Scope, _: ParametersHolder ->
            NotificationRepository(
                apiService = scope.get(CoyoApiInterface::class, null, null),
                memoryDatabase = scope.get(CoyoMemoryDatabase::class, null, null),
                featureManager = scope.get(FeatureManager::class, null, null),
                errorStateHandler = scope.get(ErrorStateHandler::class, null, null)
            )
        }
