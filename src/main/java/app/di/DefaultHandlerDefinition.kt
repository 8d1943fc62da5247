package app.di

import app.core.DispatcherProvider
import com.quaranix.messenger.android.CoyoApplication
import java.util.Objects
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultHandlerDefinition : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope2: Scope, param: ParametersHolder): Any? {
        // Fails fast with a NullPointerException if the application component is not yet set; the
        // component itself is not used.
        Objects.requireNonNull(CoyoApplication.instance.getComponent());
        return DispatcherProvider()
    }
}
