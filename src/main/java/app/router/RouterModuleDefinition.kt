package app.router

import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.main.MainRouter
import com.quaranix.messenger.android.io.model.receive.FirebasePayload
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

internal class RouterModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Both factories are scoped to MainActivity
        val cacheKey = TypeQualifier(MainActivity::class)
        // Both definitions below are declared in this scope, so they resolve only inside a
        // MainActivity scope.
        module.scope(cacheKey) {
            // Factory kind: each lookup creates a new instance, so the payload is re-read from
            // the current intent every time.
            factory<MainRouter>(null, MainRouterFactory.instance)
            factory<FirebasePayload?>(null, PayloadFactory.instance)
        }
    }

    companion object {
        val instance = RouterModuleDefinition()
    }
}
