package app.di

import org.koin.core.scope.Scope
import io.reactivex.Scheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import org.koin.core.parameter.ParametersHolder

/**
 * Wraps the "SyncerScheduler" Rx scheduler as a coroutine dispatcher.
 */
internal object SyncerSchedulerDefinition : (Scope, ParametersHolder) -> CoroutineDispatcher {

    override fun invoke(scope: Scope, params: ParametersHolder): CoroutineDispatcher {
        // The qualifier must match the Scheduler's registered name.
        val qualifier = QualifierHelper.createStore(scope, "\$this\$single", params, "it", "SyncerScheduler")
        return (scope.get(Scheduler::class, qualifier, null) as Scheduler).asCoroutineDispatcher()
    }
}
