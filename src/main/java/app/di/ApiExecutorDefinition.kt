package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import org.koin.core.qualifier.named

/**
 * Wraps the executor registered as "ApiExecutor" in a coroutine dispatcher; the result is typed as
 * Any.
 */
object ApiExecutorDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val executor = scope.get<Executor>(named("ApiExecutor"))
        return executor.asCoroutineDispatcher()
        } }
