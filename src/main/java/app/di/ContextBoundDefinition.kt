/*
 * Creates a SyncWorkScheduler around the Android context Koin was started with, and ignores any
 * parameters passed when it is resolved.
 */
package app.di

import app.sync.SyncWorkScheduler
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ContextBoundDefinition : Function2<Scope, ParametersHolder, SyncWorkScheduler> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SyncWorkScheduler {
        return SyncWorkScheduler(p1.androidContext())
    }

}
