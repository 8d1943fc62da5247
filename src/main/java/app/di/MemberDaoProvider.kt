package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> Any?, used to provide the member DAO
 * of CoyoDatabase.
 */
val MemberDaoProvider: Function2<Scope, ParametersHolder, Any?> = { scope, _ ->
    scope.get<CoyoDatabase>(CoyoDatabase::class).memberDao()
}
