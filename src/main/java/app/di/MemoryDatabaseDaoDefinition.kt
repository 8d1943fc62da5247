/*
 * Exposes the AppDao of the in-memory CoyoMemoryDatabase resolved from the scope, so the DAO
 * shares that database's lifetime and contents.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.persistence.dao.AppDao

class MemoryDatabaseDaoDefinition : Function2<Scope, ParametersHolder, AppDao> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppDao {
        return p1.get<CoyoMemoryDatabase>().appDao
    }

}
