/*
 * Koin module declaring named threading objects: five Executors, four RxJava Schedulers and four
 * coroutine contexts. Each is a single, so every lookup by name returns one shared instance.
 * Consumers must pass the matching qualifier, because entries of one type differ only by name.
 */
package app.di

import java.util.concurrent.Executor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import io.reactivex.Scheduler
import kotlin.coroutines.CoroutineContext

val ThreadingModules = module {
    single<Executor>(named("SyncerExecutor")) { BackgroundExecutorDefinition(this, it) }
    single<Executor>(named("DbTransactionsExecutor")) { NetworkExecutorDefinition(this, it) }
    single<Executor>(named("DbQueriesExecutor")) { BackgroundExecutorDefinition2(this, it) }
    single<Executor>(named("DbExecutor")) { IoExecutorDefinition(this, it) }
    // ThreadPoolExecutorDefinition() and MainThreadSchedulerDefinition() are invoked first, and
    // their results are then called with the scope and parameters. The other entries call their
    // definition function directly.
    single<Executor>(named("ApiExecutor")) { ThreadPoolExecutorDefinition()(this, it) }

    single<Scheduler>(named("MainScheduler")) { MainThreadSchedulerDefinition()(this, it) }
    single<Scheduler>(named("DbScheduler")) { DbExecutorProvider(this, it) }
    single<Scheduler>(named("ApiScheduler")) { ApiExecutorDefinition(this, it) }
    single<Scheduler>(named("SyncerScheduler")) { SyncerExecutorDefinition(this, it) }

    // Qualifiers match by exact string, so a misspelled name in a consumer's named call fails when
    // Koin resolves it.
    single<CoroutineContext>(named("DbDispatcher")) { DbSchedulerDefinition(this, it) }
    single<CoroutineContext>(named("ApiDispatcher")) { ApiSchedulerDefinition(this, it) }
    single<CoroutineContext>(named("SyncerDispatcher")) { SyncerSchedulerDefinition(this, it) }
    single<CoroutineContext>(named("MainDispatcher")) { MainDispatcherDefinition(this, it) }
}
