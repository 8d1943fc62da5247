package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Assumes the resolved object is a CoyoDatabase; any other type fails the cast.
 */
fun DatabaseQueryDefinition(scope: Scope, params: ParametersHolder): BDao {
    val resolveInScope = resolveInScope(scope, "\$this\$single", params, "it", CoyoDatabase::class.java, null, null)
    return (resolveInScope as CoyoDatabase).getBDao()
}
