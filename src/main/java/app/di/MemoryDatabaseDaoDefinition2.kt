package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import jk.a_2
import org.koin.core.scope.Scope

/**
 * Reads from the in-memory database, not the persistent CoyoDatabase.
 */
fun MemoryDatabaseDaoDefinition2(scope: Scope, params: a_2): UDao {
    val resolveInScope = resolveInScope(scope, "\$this\$single", params, "it", CoyoMemoryDatabase::class.java, null, null)
    return (resolveInScope as CoyoMemoryDatabase).getUDao()
}
