/*
 * Builds a SyncRepository from four dependencies matched by type in the scope plus a dispatcher
 * bound under "DbDispatcher".
 */
package app.di

import app.repository2.SyncRepository
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class RepositoryDefinition2 : Function2<Scope, ParametersHolder, SyncRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SyncRepository =
        SyncRepository(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(named("DbDispatcher"))
        )
}
