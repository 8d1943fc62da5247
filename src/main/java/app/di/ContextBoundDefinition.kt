package app.di

import app.sync.SyncWorkScheduler
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Builds the sync scheduler on the application context Koin was started with.
 */
class ContextBoundDefinition : Function2<Scope, jk.a_2, SyncWorkScheduler> {
    override fun invoke(p1: Scope, p2: jk.a_2): SyncWorkScheduler {
        return SyncWorkScheduler(p1.androidContext())
    }

}
