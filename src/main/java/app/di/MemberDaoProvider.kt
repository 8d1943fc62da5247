package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.persistence.dao.SettingsDao

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> SettingsDao, used to provide the member DAO
 * of CoyoDatabase.
 */
val MemberDaoProvider: Function2<Scope, ParametersHolder, SettingsDao> = { scope, _ ->
    scope.get<CoyoDatabase>().settingsDao
}
