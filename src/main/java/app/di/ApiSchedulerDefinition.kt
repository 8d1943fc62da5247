package app.di

import org.koin.core.scope.Scope
import io.reactivex.Scheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import org.koin.core.parameter.ParametersHolder

/**
 * Wraps the "ApiScheduler" Rx scheduler as a coroutine dispatcher.
 */
internal object ApiSchedulerDefinition : (Scope, ParametersHolder) -> CoroutineDispatcher {

    override fun invoke(scope: Scope, params: ParametersHolder): CoroutineDispatcher {
        // The name must match the Scheduler registration exactly.
        val qualifier = QualifierHelper.createStore(scope, "\$this\$single", params, "it", "ApiScheduler")
        return (scope.get(Scheduler::class, qualifier, null) as Scheduler).asCoroutineDispatcher()
    }
}
