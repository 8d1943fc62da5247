package app.di

import app.core.DispatcherProvider
import com.quaranix.messenger.android.CoyoApplication
import java.util.Objects
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultHandlerDefinition : Lambda<DispatcherProvider>(2), Function2<Scope, ParametersHolder, DispatcherProvider> {
    override fun invoke(scope2: Scope, param: ParametersHolder): DispatcherProvider {
        // Fails fast if the application instance is not yet set; the
        // instance itself is not used.
        Objects.requireNonNull(CoyoApplication.instance)
        return DispatcherProvider()
    }
}
