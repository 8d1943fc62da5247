/*
 * Exposes the like DAO of the in-memory database as a separate Koin definition, so callers can
 * depend on it directly.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.LikeDao
import com.quaranix.messenger.android.io.persistence.CoyoDatabase

object MemoryDatabaseDefinition : Lambda<LikeDao>(2), Function2<Scope, ParametersHolder, LikeDao> {
    /**
     * Only the in-memory database is resolved; the persistent CoyoDatabase import is not used
     * here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LikeDao =
            (scope.get<CoyoMemoryDatabase>() as CoyoMemoryDatabase).likeDao
}
