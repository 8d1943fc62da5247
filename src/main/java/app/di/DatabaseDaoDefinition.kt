/*
 * Returns the groupDao property of the CoyoDatabase that the Koin scope resolves, so callers can
 * depend on GroupDao alone.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.GroupDao

fun DatabaseDaoDefinition(scope: Scope, params: ParametersHolder): GroupDao {
    val resolveInScope = scope.get<CoyoDatabase>()
    return (resolveInScope as CoyoDatabase).groupDao
}
