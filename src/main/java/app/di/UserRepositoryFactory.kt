package app.di

import app.chat.storage.SessionPreferences
import app.core.StorageHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> StorageHolder,
 * used to create a StorageHolder instance.
 */
val UserRepositoryFactory: Function2<Scope, ParametersHolder, StorageHolder> =
    { scope, _ ->
        StorageHolder(
            storage = scope.get<SessionPreferences>(),
        )
    }
