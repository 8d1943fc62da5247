package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import org.koin.core.qualifier.named

/**
 * Wraps the "SyncerExecutor" executor in a coroutine dispatcher, separate from the API executor,
 * typed as Any.
 */
object SyncerExecutorDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val executor = scope.get<Executor>(named("SyncerExecutor"))
        return executor.asCoroutineDispatcher()
        } }
