package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Reads from the in-memory database, not the persistent one.
 */
fun MemoryDatabaseQueryDefinition(scope: Scope, params: ParametersHolder): ODao {
    val resolveInScope = resolveInScope(scope, "\$this\$single", params, "it", CoyoMemoryDatabase::class.java, null, null)
    return (resolveInScope as CoyoMemoryDatabase).getODao()
}
