package app.di

import java.util.concurrent.Executor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pd.n_2
import ze.g_2

/**
 * Every executor, scheduler and dispatcher is registered with single, so each qualifier resolves
 * to one shared instance for the whole Koin container.
 */
val ThreadingModules = module {
    // Qualifier strings must match the named lookups elsewhere exactly; a mismatch fails at
    // resolution time, not at compile time.
    single<Executor>(named("SyncerExecutor")) { BackgroundExecutorDefinition(this, it) }
    single<Executor>(named("DbTransactionsExecutor")) { NetworkExecutorDefinition(this, it) }
    single<Executor>(named("DbQueriesExecutor")) { BackgroundExecutorDefinition2(this, it) }
    single<Executor>(named("DbExecutor")) { IoExecutorDefinition(this, it) }
    single<Executor>(named("ApiExecutor")) { ThreadPoolExecutorDefinition(this, it) }

    single<n_2>(named("MainScheduler")) { MainThreadSchedulerDefinition(this, it) }
    single<n_2>(named("DbScheduler")) { DbExecutorProvider(this, it) }
    single<n_2>(named("ApiScheduler")) { ApiExecutorDefinition(this, it) }
    single<n_2>(named("SyncerScheduler")) { SyncerExecutorDefinition(this, it) }

    // SyncerDispatcher is the qualifier that ModelSyncer and ChannelSyncer resolve, so renaming it
    // here breaks both.
    single<g_2>(named("DbDispatcher")) { DbSchedulerDefinition(this, it) }
    single<g_2>(named("ApiDispatcher")) { ApiSchedulerDefinition(this, it) }
    single<g_2>(named("SyncerDispatcher")) { SyncerSchedulerDefinition(this, it) }
    single<g_2>(named("MainDispatcher")) { MainDispatcherDefinition(this, it) }
}
