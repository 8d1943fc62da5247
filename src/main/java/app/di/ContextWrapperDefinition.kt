package app.di

import app.context.AppContextWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Wraps the Android application context that Koin was started with for injection.
 */
class ContextWrapperDefinition: Function2<Scope, ParametersHolder, AppContextWrapper> {
    override fun invoke(p1: Scope,
                        p2: ParametersHolder): AppContextWrapper {
        return AppContextWrapper(p1.androidContext())
    }
}
