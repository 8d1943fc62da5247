package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.scope.Scope

/**
 * Exposes the table provider DAO of the in-memory database so it can be injected on its own.
 */
class MemoryDatabaseTableProviderDefinition : Function2<Scope, jk.a_2, Any> {
    override fun invoke(p1: Scope, p2: jk.a_2): Any {
        return p1.get<CoyoMemoryDatabase>().tableProviderDao()
    }
}
