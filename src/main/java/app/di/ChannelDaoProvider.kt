package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> Any?, used to provide the channel DAO
 * of CoyoDatabase.
 */
val ChannelDaoProvider: Function2<Scope, ParametersHolder, Any?> = { scope, _ ->
    scope.get<CoyoDatabase>(CoyoDatabase::class).channelDao()
}
