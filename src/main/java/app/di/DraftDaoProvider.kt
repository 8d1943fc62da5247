package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.database.dao.MessageDaoWrapper

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> MessageDaoWrapper, used to provide the draft DAO
 * of CoyoDatabase.
 */
val DraftDaoProvider: Function2<Scope, ParametersHolder, MessageDaoWrapper> = { scope, _ ->
    scope.get<CoyoDatabase>().messageDao
}
