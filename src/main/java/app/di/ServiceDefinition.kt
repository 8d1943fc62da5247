/*
 * Builds a HomepageRepository from six dependencies matched by type in the scope plus the
 * dispatcher bound under "ApiDispatcher", the same qualifier that FileTransferManager's definition
 * uses.
 */
package app.di

import app.repository.HomepageRepository
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ServiceDefinition : Function2<Scope, ParametersHolder, HomepageRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): HomepageRepository =
        HomepageRepository(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(named("ApiDispatcher"))
        )
}
