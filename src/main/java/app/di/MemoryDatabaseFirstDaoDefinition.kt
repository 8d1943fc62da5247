package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Exposes the getBDao() result of the memory database.
 */
internal object MemoryDatabaseFirstDaoDefinition : (Scope, ParametersHolder) -> Any {

    /**
     * The return type is Any, so callers must cast the DAO themselves.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        (ResolveHelper.resolveInScope(scope, "\$this\$single", params, "it", CoyoMemoryDatabase::class.java, null, null) as CoyoMemoryDatabase).getBDao()
}
