package app.di

import jk.ParametersHolder
import mk.Scope
import java.util.concurrent.Executor
import pe.ExecutorDispatchers
import app.analytics.named

/**
 * Wraps the executor registered as "ApiExecutor" in a coroutine dispatcher; the result is typed as
 * Any.
 */
object ApiExecutorDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val executor = scope.get<Executor>(named("ApiExecutor"))
        return ExecutorDispatchers.from(executor)
        } }
