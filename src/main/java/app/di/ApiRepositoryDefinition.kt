/*
 * Koin definition that builds an AnalyticsEventRepository: its first constructor argument is the
 * dispatcher registered under the "ApiDispatcher" qualifier, and the other four are resolved from
 * the scope by parameter type.
 */
package app.di

import app.repository2.AnalyticsEventRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class ApiRepositoryDefinition : Lambda<AnalyticsEventRepository>(2), Function2<Scope, ParametersHolder, AnalyticsEventRepository> {

    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsEventRepository {
        return AnalyticsEventRepository(
            scope.get(named("ApiDispatcher")),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

    companion object {
        val instance = ApiRepositoryDefinition()
    }
}
