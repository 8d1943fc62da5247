/*
 * Adapts the executor registered under the "ApiExecutor" qualifier into an RxJava Scheduler, so Rx
 * work scheduled on it runs on that executor's threads.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.Executor
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.koin.core.qualifier.named

/**
 * Wraps the executor registered as "ApiExecutor" in an Rx scheduler.
 */
object ApiExecutorDefinition : Function2<Scope, ParametersHolder, Scheduler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Scheduler {
        // Koin resolution fails if no Executor is registered under this qualifier.
        val executor = scope.get<Executor>(named("ApiExecutor"))
        return Schedulers.from(executor)
        } }
