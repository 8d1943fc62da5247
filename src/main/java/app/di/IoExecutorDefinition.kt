package app.di

import kotlin.jvm.internal.Lambda
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object IoExecutorDefinition : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
  override fun invoke(p1: mk.b_2, p2: jk.a_2): Any {
    // Same shape as the background executor: five fixed threads, 30-second keep-alive, unbounded
    // queue.
    return ThreadPoolExecutor(5, 5, 30, TimeUnit.SECONDS, LinkedBlockingQueue(), DbThreadFactory())
  }
}
