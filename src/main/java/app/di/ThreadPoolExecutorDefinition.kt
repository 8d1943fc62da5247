package app.di

import org.koin.core.scope.Scope
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadPoolExecutorDefinition : Function2<Scope, jk.a_2, ThreadPoolExecutor> {
    override fun invoke(p1: Scope, p2: jk.a_2): ThreadPoolExecutor {
        // Two core threads, grows to three only when the queue is full; the unbounded queue never
        // fills, so three is never reached.
        return ThreadPoolExecutor(
            2, 3, 30L, TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            ApiThreadFactory()
        )
    }

}
