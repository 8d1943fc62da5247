/*
 * Creates a thread pool with two core threads and at most three, using threads made by
 * ApiThreadFactory. Extra tasks wait in an unbounded queue, and threads above the core count end
 * after 30 idle seconds.
 */
package app.di

import org.koin.core.scope.Scope
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.koin.core.parameter.ParametersHolder

class ThreadPoolExecutorDefinition : Function2<Scope, ParametersHolder, ThreadPoolExecutor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ThreadPoolExecutor {
        return ThreadPoolExecutor(
            2, 3, 30L, TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            ApiThreadFactory()
        )
    }

}
