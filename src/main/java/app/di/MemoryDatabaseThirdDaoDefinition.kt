/*
 * Exposes the fileDao of the CoyoMemoryDatabase in the scope, so callers can depend on FileDao
 * alone.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.persistence.dao.FileDao

internal object MemoryDatabaseThirdDaoDefinition : (Scope, ParametersHolder) -> FileDao {

    override fun invoke(scope: Scope, params: ParametersHolder): FileDao =
        (scope.get<CoyoMemoryDatabase>() as CoyoMemoryDatabase).fileDao
}
