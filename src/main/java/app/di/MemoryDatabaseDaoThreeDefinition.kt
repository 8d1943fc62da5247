package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import jk.ParametersHolder
import mk.Scope

/**
 * Exposes the in-memory database DAO from getYDao, typed as Any, so consumers must cast.
 */
object MemoryDatabaseDaoThreeDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return scope.get<CoyoMemoryDatabase>().getYDao()
        } }
