/*
 * Returns the searchDao of the CoyoMemoryDatabase resolved in the Koin scope, so searches are
 * served by that in-memory database.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.SearchDao

fun MemoryDatabaseQueryDefinition(scope: Scope, params: ParametersHolder): SearchDao {
    val resolveInScope = scope.get<CoyoMemoryDatabase>()
    return (resolveInScope as CoyoMemoryDatabase).searchDao
}
