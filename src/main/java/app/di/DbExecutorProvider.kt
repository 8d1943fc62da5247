package app.di

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.util.concurrent.Executor

/**
 * Wraps the executor registered as "DbExecutor".
 */
internal object DbExecutorProvider : Function2<Scope, ParametersHolder, Scheduler> {
  /**
   * Exposes the named executor as an Rx scheduler, so Rx work runs on the same threads as the
   * executor. The name must match the qualifier used where the executor is
   * registered.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): Scheduler {
    val it = scope.get<Executor>(named("DbExecutor"))
    return Schedulers.from(it)
  }
}
