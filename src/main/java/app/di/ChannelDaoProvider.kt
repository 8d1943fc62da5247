package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.persistence.dao.SessionDao

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> SessionDao, used to provide the channel DAO
 * of CoyoDatabase.
 */
val ChannelDaoProvider: Function2<Scope, ParametersHolder, SessionDao> = { scope, _ ->
    scope.get<CoyoDatabase>().sessionDao
}
