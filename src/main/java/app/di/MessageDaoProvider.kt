package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.database.dao.AbstractChannelRepository

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> AbstractChannelRepository, used to provide the message DAO
 * of CoyoDatabase.
 */
val MessageDaoProvider: Function2<Scope, ParametersHolder, AbstractChannelRepository> = { scope, _ ->
    scope.get<CoyoDatabase>().channelRepository
}
