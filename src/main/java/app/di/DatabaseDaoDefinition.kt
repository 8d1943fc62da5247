package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import jk.a_2
import org.koin.core.scope.Scope

/**
 * Assumes the resolved object is a CoyoDatabase; any other type fails the cast.
 */
fun DatabaseDaoDefinition(scope: Scope, params: a_2): PDao {
    val resolveInScope = resolveInScope(scope, "\$this\$single", params, "it", CoyoDatabase::class.java, null, null)
    return (resolveInScope as CoyoDatabase).getPDao()
}
