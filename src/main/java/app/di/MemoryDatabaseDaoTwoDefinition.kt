/*
 * Provides the LocationDao by reading the locationDao property of the CoyoMemoryDatabase resolved
 * from the scope, not from CoyoDatabase.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.LocationDao

object MemoryDatabaseDaoTwoDefinition : Function2<Scope, ParametersHolder, LocationDao> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LocationDao {
        return scope.get<CoyoMemoryDatabase>().locationDao
        } }
