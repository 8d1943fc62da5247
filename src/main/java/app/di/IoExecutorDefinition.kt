/*
 * Creates a second executor with the same settings as the background one: five fixed threads, an
 * unbounded queue, DbThreadFactory.
 */
package app.di

import kotlin.jvm.internal.Lambda
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IoExecutorDefinition : Lambda<ThreadPoolExecutor>(2), Function2<Scope, ParametersHolder, ThreadPoolExecutor> {
  override fun invoke(p1: Scope, p2: ParametersHolder): ThreadPoolExecutor {
    // Each invocation builds a new pool. With equal core and maximum sizes, the 30-second
    // keep-alive never retires threads unless core timeout is enabled.
    return ThreadPoolExecutor(5, 5, 30, TimeUnit.SECONDS, LinkedBlockingQueue(), DbThreadFactory())
  }
}
