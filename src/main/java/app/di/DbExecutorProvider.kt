package app.di

import kotlinx.coroutines.asCoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.util.concurrent.Executor

/**
 * Wraps the executor registered as "DbExecutor".
 */
internal object DbExecutorProvider : Function2<Scope, ParametersHolder, Any?> {
  /**
   * Exposes the named executor as a coroutine dispatcher, so coroutine work runs on the same
   * threads as the executor. The name must match the qualifier used where the executor is
   * registered.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
    val it = scope.get<Executor>(named("DbExecutor"))
    return it.asCoroutineDispatcher()
  }
}
