package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Exposes the in-memory database DAO from getYDao, typed as Any, so consumers must cast.
 */
object MemoryDatabaseDaoThreeDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return scope.get<CoyoMemoryDatabase>().getYDao()
        } }
