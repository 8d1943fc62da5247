/*
 * Exposes the communityDao of the CoyoMemoryDatabase in the scope, so callers can depend on
 * CommunityDao alone.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.persistence.dao.CommunityDao

internal object MemoryDatabaseSecondDaoDefinition : (Scope, ParametersHolder) -> CommunityDao {

    override fun invoke(scope: Scope, params: ParametersHolder): CommunityDao =
        (scope.get<CoyoMemoryDatabase>() as CoyoMemoryDatabase).communityDao
}
