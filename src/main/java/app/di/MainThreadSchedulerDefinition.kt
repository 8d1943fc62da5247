package app.di

import org.koin.core.scope.Scope
import java.util.Objects

class MainThreadSchedulerDefinition : Function2<Scope, jk.a_2, pd.n_2> {
    // Main-thread scheduler of the Android Rx bindings
    override fun invoke(p1: Scope, p2: jk.a_2): pd.n_2 {
        val scheduler = rd.a_2.a
        // Fails fast with a clear message if the scheduler is not set up yet.
        Objects.requireNonNull(scheduler, "scheduler == null")
        return scheduler
    }
}
