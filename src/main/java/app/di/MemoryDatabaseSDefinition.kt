package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Exposes the memory database's getKDao result, so this DAO shares that database instance.
 */
private val MemoryDatabaseSDefinition = { scope: Scope, _: ParametersHolder ->
    scope.c<CoyoMemoryDatabase>(CoyoMemoryDatabase::class, null, null).getKDao()
}
