/*
 * Creates a fixed-size thread pool that uses DbThreadFactory for its threads, for Koin to hand out
 * as a ThreadPoolExecutor.
 */
package app.di

import kotlin.jvm.internal.Lambda
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BackgroundExecutorDefinition2 : Lambda<ThreadPoolExecutor>(2), Function2<Scope, ParametersHolder, ThreadPoolExecutor> {
  override fun invoke(p1: Scope, p2: ParametersHolder): ThreadPoolExecutor {
    // Core and maximum are both five and the queue is unbounded, so extra tasks wait in the queue
    // instead of adding threads or being rejected.
    return ThreadPoolExecutor(5, 5, 30, TimeUnit.SECONDS, LinkedBlockingQueue(), DbThreadFactory())
  }
}
