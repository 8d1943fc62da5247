package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.database.dao.ContactRepositoryBase

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> ContactRepositoryBase, used to provide the reaction DAO
 * of CoyoDatabase.
 */
val ReactionDaoProvider: Function2<Scope, ParametersHolder, ContactRepositoryBase> = { scope, _ ->
    scope.get<CoyoDatabase>().contactRepository
}
