/*
 * Turns the Rx Scheduler bound under the ApiScheduler qualifier into a coroutine dispatcher, so
 * coroutine work dispatched on it runs on that scheduler.
 */
package app.di

import org.koin.core.scope.Scope
import io.reactivex.Scheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

internal object ApiSchedulerDefinition : (Scope, ParametersHolder) -> CoroutineDispatcher {

    override fun invoke(scope: Scope, params: ParametersHolder): CoroutineDispatcher {
        val qualifier = named("ApiScheduler")
        // Each call wraps the resolved Scheduler in a new dispatcher; Koin's get throws if no
        // Scheduler is bound under that name.
        return (scope.get<Scheduler>(qualifier) as Scheduler).asCoroutineDispatcher()
    }
}
