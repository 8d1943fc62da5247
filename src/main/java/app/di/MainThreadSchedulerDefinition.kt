/*
 * Hands Koin the Rx scheduler that runs work on the Android main thread.
 */
package app.di

import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.scope.Scope
import java.util.Objects
import io.reactivex.Scheduler
import org.koin.core.parameter.ParametersHolder

class MainThreadSchedulerDefinition : Function2<Scope, ParametersHolder, Scheduler> {
    // Main-thread scheduler of the Android Rx bindings
    override fun invoke(p1: Scope, p2: ParametersHolder): Scheduler {
        val scheduler = AndroidSchedulers.mainThread()
        // Throws NullPointerException with the message "scheduler == null" if the bindings return
        // no scheduler, so a null never reaches callers.
        Objects.requireNonNull(scheduler, "scheduler == null")
        return scheduler
    }
}
