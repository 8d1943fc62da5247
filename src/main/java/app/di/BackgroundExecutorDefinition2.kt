package app.di

import kotlin.jvm.internal.Lambda
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object BackgroundExecutorDefinition2 : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
  override fun invoke(p1: mk.b_2, p2: jk.a_2): Any {
    // Fixed pool of five threads with an unbounded queue, so tasks queue rather than get rejected.
    return ThreadPoolExecutor(5, 5, 30, TimeUnit.SECONDS, LinkedBlockingQueue(), DbThreadFactory())
  }
}
