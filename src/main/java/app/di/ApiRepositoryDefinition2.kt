/*
 * Builds a NotificationRepository from the API service, the in-memory database, the feature
 * manager and the error handler, all taken from the resolving scope.
 */
package app.di

import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.repository2.NotificationRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The parameters holder is unused, and each dependency is a required lookup, so resolution fails
 * if any one of them lacks a definition.
 */
internal val ApiRepositoryDefinition2 = { scope: Scope, _: ParametersHolder ->
            NotificationRepository(
                coyoApiInterface = scope.get<CoyoApiInterface>(),
                database = scope.get<CoyoMemoryDatabase>(),
                featureManager = scope.get<FeatureManager>(),
                errorHandler = scope.get<ErrorStateHandler>()
            )
        }
