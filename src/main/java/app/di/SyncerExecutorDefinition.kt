package app.di

import jk.ParametersHolder
import mk.Scope
import java.util.concurrent.Executor
import pe.ExecutorDispatchers
import app.analytics.named

/**
 * Wraps the "SyncerExecutor" executor in a coroutine dispatcher, separate from the API executor,
 * typed as Any.
 */
object SyncerExecutorDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val executor = scope.get<Executor>(named("SyncerExecutor"))
        return ExecutorDispatchers.from(executor)
        } }
