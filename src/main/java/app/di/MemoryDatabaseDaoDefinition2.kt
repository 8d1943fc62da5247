/*
 * Returns the wikiWidgetDao of the CoyoMemoryDatabase resolved in the Koin scope, not a DAO of
 * CoyoDatabase.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.WikiWidgetDao

fun MemoryDatabaseDaoDefinition2(scope: Scope, params: ParametersHolder): WikiWidgetDao {
    val resolveInScope = scope.get<CoyoMemoryDatabase>()
    return (resolveInScope as CoyoMemoryDatabase).wikiWidgetDao
}
