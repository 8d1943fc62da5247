/*
 * Exposes the commentDao of the CoyoMemoryDatabase in the scope, so callers can depend on
 * CommentDao alone.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.persistence.dao.CommentDao

internal object MemoryDatabaseFirstDaoDefinition : (Scope, ParametersHolder) -> CommentDao {

    override fun invoke(scope: Scope, params: ParametersHolder): CommentDao =
        (scope.get<CoyoMemoryDatabase>() as CoyoMemoryDatabase).commentDao
}
